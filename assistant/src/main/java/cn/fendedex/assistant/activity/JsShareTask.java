package cn.fendedex.assistant.activity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.fendedex.base.util.log.Logger;

/**
 * A page's share call (jsiShare), run on the UI thread: its JSON {title, content, skipUrl,
 * picPath} is shared as the share button does.
 */
class JsShareTask implements Runnable {

    private final BaseWebActivity activity;
    private final String json;

    JsShareTask(BaseWebActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject share = new JSONObject(json);
            new WebShareClickListener(activity, share.optString("content"), share.optString("title"),
                    share.optString("skipUrl"), share.optString("picPath")).onClick(null);
        } catch (JSONException e) {
            Logger.error("BaseWebActivity", "jsiShare", e.getMessage());
        }
    }
}
