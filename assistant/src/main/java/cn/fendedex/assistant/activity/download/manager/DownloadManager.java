package cn.fendedex.assistant.activity.download.manager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.fendedex.assistant.activity.download.DownloadTaskListener;
import cn.fendedex.assistant.entity.download.DownLoadBean;
import cn.fendedex.assistant.util.download.DownloadDialogs;

/**
 * The app's downloads (games' apks): the list of them, each downloaded over HTTP on its own
 * thread into the download folder, resumed from where it stopped; the listeners hear how each
 * goes. The list is the one the download screen shows, safe to change while it is walked.
 */
public class DownloadManager {

    /** a download's states: what tapping it does is the download screen's (see DownLoadActivity) */
    public static final int STATE_NEW = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_FILE_DELETED = 5;
    public static final int STATE_CONNECTING = 6;
    public static final int STATE_INTERRUPTED = 7;
    public static final int STATE_DONE = 8;

    private static DownloadManager instance;

    private final List<DownLoadBean> downloads = new CopyOnWriteArrayList<DownLoadBean>();
    private final List<DownloadTaskListener> listeners = new CopyOnWriteArrayList<DownloadTaskListener>();
    /** the running downloads by id, each with its thread's stop flag */
    private final Map<Integer, boolean[]> tasks = new ConcurrentHashMap<Integer, boolean[]>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextId = 1;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public int getActiveTaskCount() {
        return tasks.size();
    }

    public void addListener(DownloadTaskListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadTaskListener listener) {
        listeners.remove(listener);
    }

    /** the downloads; a finished one whose file is gone can be downloaded again */
    public List<DownLoadBean> getDownloads() {
        for (DownLoadBean bean : downloads) {
            if (bean.getState() == STATE_DONE && !new File(bean.getPath()).exists()) {
                bean.setState(STATE_FILE_DELETED);
            }
        }
        return downloads;
    }

    /** the download of the URL, added (not started) when there is none yet */
    public synchronized DownLoadBean add(String gameId, String title, String icon, String url) {
        for (DownLoadBean bean : downloads) {
            if (bean.getUrl().equals(url)) {
                return bean;
            }
        }
        DownLoadBean bean = new DownLoadBean();
        bean.setId(nextId++);
        bean.setGame_id(gameId);
        bean.setTitle(title);
        bean.setIcon(icon);
        bean.setUrl(url);
        bean.setPath(new File(DownloadDialogs.getDownloadPath(), bean.getId() + "_"
                + url.substring(url.lastIndexOf('/') + 1)).getPath());
        bean.setState(STATE_NEW);
        downloads.add(bean);
        return bean;
    }

    /** downloads the file from its start */
    public void start(DownLoadBean bean) {
        cancelTask(bean.getId());
        new File(bean.getPath()).delete();
        bean.setSofar(0);
        run(bean);
    }

    /** goes on from where the download stopped */
    public void resume(DownLoadBean bean) {
        cancelTask(bean.getId());
        run(bean);
    }

    public void pause(DownLoadBean bean) {
        synchronized (this) {
            cancelTask(bean.getId());
            bean.setState(STATE_PAUSED);
        }
    }

    public void cancelTask(int id) {
        boolean[] stop = tasks.remove(id);
        if (stop != null) {
            stop[0] = true;
        }
    }

    /** the download leaves the list; its file stays */
    public void removeRecord(DownLoadBean bean) {
        cancelTask(bean.getId());
        downloads.remove(bean);
    }

    /**
     * What was downloaded is dropped: the download leaves the list when removeFromList, else it
     * downloads again from the start.
     */
    public void removeRecord(DownLoadBean bean, boolean removeFromList) {
        if (removeFromList) {
            deleteWithFile(bean);
        } else {
            start(bean);
        }
    }

    /** the download leaves the list, its file deleted */
    public void deleteWithFile(DownLoadBean bean) {
        removeRecord(bean);
        new File(bean.getPath()).delete();
    }

    private void run(final DownLoadBean bean) {
        final boolean[] stop = {false};
        tasks.put(bean.getId(), stop);
        bean.setState(STATE_CONNECTING);
        new Thread("download-" + bean.getId()) {
            @Override
            public void run() {
                download(bean, stop);
            }
        }.start();
    }

    private void download(final DownLoadBean bean, boolean[] stop) {
        HttpURLConnection connection = null;
        try {
            File file = new File(bean.getPath());
            file.getParentFile().mkdirs();
            long sofar = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(bean.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (sofar > 0) {
                connection.setRequestProperty("Range", "bytes=" + sofar + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                finish(bean, stop, STATE_FAILED, "HTTP " + code, code);
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            sofar = append ? sofar : 0;
            int length = connection.getContentLength();
            bean.setSize(length >= 0 ? sofar + length : 0);
            synchronized (this) {
                if (!stop[0]) {
                    bean.setState(STATE_DOWNLOADING);
                }
            }
            long begin = System.currentTimeMillis();
            long started = sofar;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                for (int n; !stop[0] && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    sofar += n;
                    bean.setSofar(sofar);
                    long speed = (sofar - started) * 1000 / Math.max(1, System.currentTimeMillis() - begin);
                    progress(bean, speed, false);
                }
            }
            if (!stop[0]) {
                bean.setSize(sofar);
                progress(bean, 0, true);
                finish(bean, stop, STATE_DONE, null, 0);
            }
        } catch (IOException e) {
            finish(bean, stop, STATE_INTERRUPTED, e.toString(), 408);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(final DownLoadBean bean, final long speed, final boolean finished) {
        final long sofar = bean.getSofar();
        final long percent = bean.getSize() > 0 ? sofar * 100 / bean.getSize() : 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadTaskListener listener : listeners) {
                    listener.onDownloadProgress(bean.getId(), percent, sofar, speed, finished);
                }
            }
        });
    }

    /** the end of a run that was not stopped: done, or failed with the reason and code */
    private void finish(final DownLoadBean bean, boolean[] stop, int state, final String reason, final int code) {
        if (stop[0]) {
            return;
        }
        tasks.remove(bean.getId());
        bean.setState(state);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadTaskListener listener : listeners) {
                    if (reason == null) {
                        listener.onFileSaved(bean.getId());
                    } else {
                        listener.onDownloadError(bean.getId(), reason, code);
                    }
                }
            }
        });
    }
}
