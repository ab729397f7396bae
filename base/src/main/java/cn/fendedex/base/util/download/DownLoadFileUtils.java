/*
 * Returns the absolute path of fendedex/download under external storage, calling mkdirs on every
 * call, which leaves an existing folder as it is.
 */
package cn.fendedex.base.util.download;

import android.os.Environment;

import java.io.File;

public class DownLoadFileUtils {

    /**
     * 应用的下载目录（不以"/"结尾），不存在时创建
     */
    public static String getStorageDownLoadPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "fendedex/download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
