package cn.fendedex.assistant.activity.download;

import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * A download tapped: in edit mode it is checked or unchecked, else it starts, pauses or goes on
 * by its state.
 */
class DownloadItemClickListener implements AdapterView.OnItemClickListener {

	private final DownLoadActivity activity;

	DownloadItemClickListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DownLoadBean bean = activity.downloads.get(position);
		if (activity.adapter.isEditMode()) {
			bean.setChecked(!bean.isChecked());
			activity.checkedCount += bean.isChecked() ? 1 : -1;
			activity.updateSelectInfo(activity.checkedCount);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.handleState(bean);
		}
	}
}
