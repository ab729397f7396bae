package cn.fendedex.assistant.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.game.GameInfo;

/**
 * The apps installed on this device that a user starts (not the system's), as the games whose
 * goods the homepage shows.
 */
public class LocalGameUtil {

    public static List<GameInfo> getLocalGames(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<GameInfo> games = new ArrayList<GameInfo>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.packageName.equals(context.getPackageName())) {
                continue;
            }
            GameInfo game = new GameInfo();
            game.setPackageName(app.packageName);
            game.setName(String.valueOf(info.loadLabel(pm)));
            games.add(game);
        }
        return games;
    }

    /** the app's icon as an image URI, null when it is not installed */
    public static String getIconPath(String packageName) {
        try {
            ApplicationInfo app = FendedexApplication.getContext().getPackageManager()
                    .getApplicationInfo(packageName, 0);
            return "android.resource://" + packageName + "/" + app.icon;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
