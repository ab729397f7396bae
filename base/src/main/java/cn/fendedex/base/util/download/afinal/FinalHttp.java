/*
 * Downloads a URL into a file on a thread of its own, posting every AjaxCallBack call to the main
 * looper. When resuming, the bytes already on disk set a Range header, and the reply code decides
 * whether the file is appended to or rewritten. An exception or an HTTP code of 300 or more ends
 * in onFailure, except 416 on a resume, which counts as success.
 */
package cn.fendedex.base.util.download.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File download on a worker thread, resumable with an HTTP Range request.
 */
public class FinalHttp {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param isResume 目标文件已有部分内容时从断点续传
     */
    public void download(final String url, final String target, final boolean isResume,
                         final AjaxCallBack<File> callBack) {
        // Posted before the thread starts, so onStart is queued ahead of every progress or result
        // callback.
        handler.post(callBack::onStart);
        new Thread(() -> {
            File file = new File(target);
            try {
                // The number of bytes already on disk, which is 0 when not resuming or when the
                // file is absent; 0 sends a request without a Range header.
                long have = isResume && file.exists() ? file.length() : 0;
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(15 * 1000);
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    conn.disconnect();
                    // 416: the file is already whole
                    if (code == 416 && have > 0) {
                        handler.post(() -> callBack.onSuccess(file));
                        return;
                    }
                    throw new java.io.IOException("HTTP " + code);
                }
                // a server that ignores Range sends the whole file again
                boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                long current = append ? have : 0;
                long length = conn.getContentLength();
                // The total includes the resumed part: with 1000 bytes kept and a 206 of length
                // 500, count is 1500; an unknown length gives -1.
                final long count = length < 0 ? -1 : length + current;
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = conn.getInputStream();
                     FileOutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        final long loaded = current;
                        handler.post(() -> callBack.onLoading(count, loaded));
                    }
                }
                handler.post(() -> callBack.onSuccess(file));
            } catch (final Exception e) {
                handler.post(() -> callBack.onFailure(e, 0, e.getMessage()));
            }
        }).start();
    }
}
