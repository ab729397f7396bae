package cn.fendedex.assistant.activity.download;

/**
 * Hears the download manager's tasks, on the UI thread: a file saved, a download failed (the
 * reason and the HTTP code; 408 when the network failed), and its progress.
 */
public interface DownloadTaskListener {

	void onFileSaved(int id);

	void onDownloadError(int id, String reason, int responseCode);

	void onDownloadProgress(int id, long percent, long sofar, long speed, boolean finished);
}
