package cn.fendedex.assistant.data;

import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.entity.client.SdkLoginHistory;
import cn.fendedex.assistant.util.FileUtil;
import cn.fendedex.m2.M2;

/**
 * The logins the game SDK made on this device, which it leaves in its folder beside the data it
 * hands to the app (FendedexSDK/tmp/history.json, coded as that data is): a JSON array of
 * {account, gameName, timestamp}.
 */
public class LoginHistoryCache {

    static final String HISTORY_FILE = "/FendedexSDK/tmp/history.json";

    /** the SDK's logins, empty when it left none */
    public static List<SdkLoginHistory> getHistories() {
        List<SdkLoginHistory> histories = new ArrayList<SdkLoginHistory>();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + HISTORY_FILE);
        try {
            if (file.exists()) {
                JSONArray array = new JSONArray(new String(M2.M2Decode(FileUtil.readBytes(file)), "UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SdkLoginHistory history = new SdkLoginHistory();
                    history.setAccount(item.optString("account"));
                    history.setGameName(item.optString("gameName"));
                    history.setTimestamp(item.optLong("timestamp"));
                    histories.add(history);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return histories;
    }
}
