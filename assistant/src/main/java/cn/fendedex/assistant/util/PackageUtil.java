/*
 * Checks whether a package is installed by asking the package manager for its info; an empty name
 * or NameNotFoundException gives false. It also holds helperShowing, a shared static flag that
 * callers set and read.
 */
package cn.fendedex.assistant.util;

import android.content.pm.PackageManager;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.base.util.StringUtil;

/**
 * Installed apps; also whether a settings helper screen is up.
 */
public class PackageUtil {

    public static boolean helperShowing;

    public static boolean isInstalled(String packageName) {
        if (StringUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            FendedexApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
