/*
 * Detects root by checking for an su binary in /system/bin or /system/xbin and confirming through
 * ls -l that its owner execute bit is set. The answer is cached in a static field after the first
 * check, so later calls skip the file and process work.
 */
package cn.fendedex.base.util;

import cn.fendedex.base.util.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceUtil {

	/**
	 * 0 means not yet checked, 1 rooted, 2 not rooted.
	 */
	private static int rootStatus;

    public static boolean isRoot() {
        if (rootStatus > 0) {
            return rootStatus == 1;
        }
        // 1.存在/system/bin/su，且权限正确才可以确保获取root权限
        // 2.兼容部分手机root后su位置在/system/xbin/su
        String str1 = "/system/bin/su";
        String str2 = "/system/xbin/su";

        if (new File(str1).exists() && isExecutable(str1)) {
            rootStatus = 1;
            return true;
        } else if (new File(str2).exists() && isExecutable(str2)) {
            rootStatus = 1;
            return true;
        } else {
            rootStatus = 2;
            return false;
        }
    }

    /**
     * 判断文件是否可执行
     */
    private static boolean isExecutable(String path) {
        Process p = null;
        try {
            String cmd = "ls -l " + path;
            p = Runtime.getRuntime().exec(cmd);
            String ret = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            Logger.info("DeviceInfo", "isExecuteable", ret);

            // 取权限字段第4位（属主执行位）
            if (ret != null  && ret.length() >= 4) {
                // For a line such as "-rwsr-xr-x root root ..." index 3 is 's', so the file counts
                // as executable; "-rw-r--r--" gives '-' and false.
                char flag = ret.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }

        return false;
    }

}
