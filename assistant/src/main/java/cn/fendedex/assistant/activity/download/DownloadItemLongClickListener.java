/*
 * Turns on the download list's edit mode when any row is held, whichever row it is.
 */
package cn.fendedex.assistant.activity.download;

import android.view.View;
import android.widget.AdapterView;

/**
 * A download held: edit mode.
 */
class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final DownLoadActivity activity;

	DownloadItemLongClickListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showEditMode();
		// Returning true consumes the hold, so no ordinary click follows it.
		return true;
	}
}
