/*
 * Binds the download screen's DownLoadBean list to rows showing each game's icon, name, state text
 * with kilobytes done and total, and a percent progress bar. The editMode flag, set through
 * setEditMode, shows the check boxes. The checked state itself lives on each bean.
 */
package cn.fendedex.assistant.activity.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.download.DownLoadBean;
import cn.fendedex.assistant.util.ViewHolderUtil;

/**
 * The downloads' rows: the game, its state and progress; in edit mode each with its check box.
 */
class DownloadListAdapter extends BaseAdapter {

	private final List<DownLoadBean> downloads;
	private final DownLoadActivity activity;
	/**
	 * Off until setEditMode; each change redraws every row.
	 */
	private boolean editMode;

	DownloadListAdapter(List<DownLoadBean> downloads, DownLoadActivity activity) {
		this.downloads = downloads;
		this.activity = activity;
	}

	void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	boolean isEditMode() {
		return editMode;
	}

	@Override
	public int getCount() {
		return downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return downloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the beans, not from positions.
		return downloads.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_download, parent, false);
		}
		DownLoadBean bean = downloads.get(position);
		CheckBox check = (CheckBox) ViewHolderUtil.get(convertView, R.id.cb_check);
		check.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// Set on every bind, so a recycled row never keeps another download's check.
		check.setChecked(bean.isChecked());
		((SimpleDraweeView) ViewHolderUtil.get(convertView, R.id.img_game_icon)).setImageURI(bean.getIcon());
		((TextView) ViewHolderUtil.get(convertView, R.id.txt_game_name)).setText(bean.getTitle());
		// States start at 1, so state 1 reads the array's first entry, and the array needs an
		// entry for every state value.
		String[] states = activity.getResources().getStringArray(R.array.download_states);
		((TextView) ViewHolderUtil.get(convertView, R.id.txt_desc)).setText(states[bean.getState() - 1] + "  "
				+ bean.getSofar() / 1024 + "K/" + bean.getSize() / 1024 + "K");
		ProgressBar progress = (ProgressBar) ViewHolderUtil.get(convertView, R.id.pb_download);
		// A zero size shows 0 rather than dividing by zero; for example, 512000 of 2048000 bytes
		// gives 25.
		progress.setProgress(bean.getSize() > 0 ? (int) (bean.getSofar() * 100 / bean.getSize()) : 0);
		return convertView;
	}
}
