/*
 * Lists every record held by the DownloadManager singleton and lets the user start, pause, resume,
 * redownload or delete them. The activity stays registered as a DownloadTaskListener for its whole
 * life, and each progress, save or error callback redraws the list through the adapter. Tapping a
 * row goes through handleState, which checks for Wi-Fi before any start or resume. The title
 * button opens an edit mode with a selection bar; selectAll and updateSelectInfo keep its counter
 * and buttons in step.
 */
package cn.fendedex.assistant.activity.download;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.download.manager.DownloadManager;
import cn.fendedex.assistant.entity.download.DownLoadBean;
import cn.fendedex.assistant.http.base.network.NetworkUtils;
import cn.fendedex.assistant.util.download.DownloadDialogs;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends BaseActivity implements View.OnClickListener, DownloadTaskListener {

	DownloadListAdapter adapter;

	Button editButton;
	Button redownButton;
	Button deleteButton;
	Button cancelButton;
	CheckBox selectAllBox;

	ListView downloadList;
	LinearLayout noDataLayout;
	RelativeLayout selectBar;

	/**
	 * Replaced in onCreate by whatever DownloadManager.getDownloads returns. The adapter, the
	 * checked-item helpers and the select-all counter all read that same reference.
	 */
	List<DownLoadBean> downloads = new ArrayList<DownLoadBean>();
	DownloadManager downloadManager;
	/**
	 * Counts selected rows in edit mode. selectAll sets it to zero or to downloads.size(), and
	 * showEditMode reads it to decide whether the redownload and delete buttons appear.
	 */
	int checkedCount = 0;

	PopupWindow deletePopup;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		downloadManager.removeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		downloadManager = DownloadManager.getInstance();
		setContentView(R.layout.activity_down_load);
		// Paired with removeListener in onDestroy so the singleton stops calling back into this
		// activity once it is gone.
		downloadManager.addListener(this);
		downloads = downloadManager.getDownloads();
		initViews();
		initPopup();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after initViews has made the edit button visible. An empty list hides it again on
		// each resume; with one or more downloads it stays shown.
		editButton.setVisibility(downloads.size() > 0 ? View.VISIBLE : View.GONE);
	}

	private void initViews() {
		// 顶部返回栏，标题
		this.setTitle(this.getString(R.string.download_manager));
		ImageButton backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(new TitleBackClickListener(this));

		editButton = (Button) findViewById(R.id.activity_operation_btn);
		editButton.setVisibility(View.VISIBLE);
		editButton.setText(R.string.edit);
		editButton.setOnClickListener(this);

		// 下载的item列表
		downloadList = (ListView) findViewById(R.id.lv_download);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
		downloadList.setEmptyView(noDataLayout);
		adapter = new DownloadListAdapter(downloads, this);
		downloadList.setAdapter(adapter);

		selectBar = (RelativeLayout) findViewById(R.id.rl_select);
		selectAllBox = (CheckBox) findViewById(R.id.cb_all);
		redownButton = (Button) findViewById(R.id.btn_redown);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		cancelButton = (Button) findViewById(R.id.btn_cancel);

		redownButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		downloadList.setOnItemClickListener(new DownloadItemClickListener(this));
		downloadList.setOnItemLongClickListener(new DownloadItemLongClickListener(this));
		selectAllBox.setOnClickListener(new SelectAllClickListener(this));
	}

	/**
	 * New, paused, file-deleted and interrupted downloads start or resume straight away only on
	 * Wi-Fi; otherwise a confirm dialog decides. Downloading and connecting ones pause, and a failed
	 * one only shows the error dialog without a refresh.
	 * Any other state does nothing.
	 */
	public void handleState(DownLoadBean proxy) {
		switch (proxy.getState()) {
			case DownloadManager.STATE_NEW:
				if (NetworkUtils.isWifi(this))
					downloadManager.start(proxy);
				else
					DownloadDialogs.showWifiDialog(this, new MobileDataStartListener(this, proxy),
							new WifiWaitNewListener(this, proxy));
				adapter.notifyDataSetChanged();
				break;
			case DownloadManager.STATE_PAUSED:
				if (NetworkUtils.isWifi(this))
					downloadManager.resume(proxy);
				else
					DownloadDialogs.showWifiDialog(this, new MobileDataResumeListener(this, proxy),
							new WifiWaitPausedListener(this, proxy));
				adapter.notifyDataSetChanged();
				break;
			case DownloadManager.STATE_DOWNLOADING:
				downloadManager.pause(proxy);
				adapter.notifyDataSetChanged();
				break;
			case DownloadManager.STATE_FAILED:
				DownloadDialogs.showErrorDialog(proxy);
				break;
			case DownloadManager.STATE_FILE_DELETED:
				if (NetworkUtils.isWifi(this))
					downloadManager.start(proxy);
				else
					DownloadDialogs.showWifiDialog(this, new MobileDataRestartListener(this, proxy),
							new WifiWaitDeletedListener(this, proxy));
				adapter.notifyDataSetChanged();
				break;
			case DownloadManager.STATE_CONNECTING:
				downloadManager.pause(proxy);
				adapter.notifyDataSetChanged();
				break;
			case DownloadManager.STATE_INTERRUPTED:
				if (NetworkUtils.isWifi(this))
					downloadManager.resume(proxy);
				else
					DownloadDialogs.showWifiDialog(this, new MobileDataResumeInterruptedListener(this, proxy),
							new WifiWaitInterruptedListener(this, proxy));
				adapter.notifyDataSetChanged();
				break;
		}
	}

	final void showEditMode() {
		adapter.setEditMode(true);
		selectBar.setVisibility(View.VISIBLE);
		if (checkedCount > 0) {
			redownButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the bar's layout steady while nothing is selected.
			redownButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
		}
	}

	final void hideEditMode() {
		adapter.setEditMode(false);
		// Unchecks every bean and resets the counter, so the next edit session starts with nothing
		// selected.
		selectAll(false);
		selectBar.setVisibility(View.GONE);
	}

	final List<DownLoadBean> getCheckedBeans() {
		List<DownLoadBean> checkedBeans = new ArrayList<DownLoadBean>();
		for (DownLoadBean bean : downloads) {
			if (bean.isChecked())
				checkedBeans.add(bean);
		}
		return checkedBeans;
	}

	/**
	 * The select-all box is checked only when count equals the list size, so an empty list with
	 * count 0 also shows it checked. Example: with 2 of 5 selected, the box is unchecked, its
	 * label is the select-all text plus (2/5), and both action buttons show.
	 */
	final void updateSelectInfo(int count) {
		selectAllBox.setChecked(count == downloads.size());
		if (count == 0) {
			selectAllBox.setText(R.string.quanxuan);
			redownButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
		} else {
			selectAllBox.setText(getString(R.string.quanxuan) + "（" + count + "/" + downloads.size() + "）");
			redownButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	final void deleteBean(DownLoadBean bean, boolean deleteFile) {
		AppUtil.trackEvent("download_delete");
		// The one-argument removeRecord is called whatever deleteFile says; here the flag only
		// feeds the toast check below.
		downloadManager.removeRecord(bean);
		// The toast is skipped only for a failed download removed without its file.
		if (deleteFile || bean.getState() != DownloadManager.STATE_FAILED)
			DownloadDialogs.showDeletedToast(bean.getTitle());
	}

	/**
	 * Example: with 4 downloads, selectAll(true) checks all four, leaves checkedCount at 4 and
	 * shows (4/4) with the box checked. selectAll(false) clears them and hides the action buttons.
	 */
	void selectAll(boolean selected) {
		checkedCount = 0;
		for (DownLoadBean bean : downloads) {
			bean.setChecked(selected);
			if (selected) {
				checkedCount++;
			}
		}
		updateSelectInfo(checkedCount);
		adapter.notifyDataSetChanged();
	}

	private void initPopup() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.popup_download_delete, null);
		deletePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is what lets setOutsideTouchable dismiss the popup on older
		// Android releases.
		deletePopup.setBackgroundDrawable(new BitmapDrawable());
		deletePopup.setOutsideTouchable(true);
		deletePopup.setAnimationStyle(R.style.pop_animation_download);
		deletePopup.setOnDismissListener(new DeletePopupDismissListener(this));

		TextView deleteTextView = (TextView) popupView.findViewById(R.id.tv_del);
		TextView deleteFileTextView = (TextView) popupView.findViewById(R.id.tv_del_with_file);
		TextView cancelTextView = (TextView) popupView.findViewById(R.id.tv_cancel);

		deleteTextView.setOnClickListener(new DeleteRecordsClickListener(this));
		deleteFileTextView.setOnClickListener(new DeleteWithFilesClickListener(this));
		cancelTextView.setOnClickListener(new PopupCancelListener(this));
	}

	private void showDeletePopup() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the activity window to 80% opacity while the popup is open.
		params.alpha = 0.8f;
		getWindow().setAttributes(params);
		// The decor view's first child serves only as the anchor that supplies the window token.
		// The popup sits at the bottom edge with no offset.
		LinearLayout rootLayout = (LinearLayout) ((ViewGroup) getWindow().getDecorView()).getChildAt(0);
		deletePopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_operation_btn:
				showEditMode();
				break;
			case R.id.btn_redown:
				// On Wi-Fi the checked rows are redownloaded at once and edit mode ends. Off Wi-Fi
				// the confirm dialog's listeners take over, and this branch leaves edit mode as it
				// is.
				if (NetworkUtils.isWifi(this)) {
					redownChecked();
					hideEditMode();
				} else
					DownloadDialogs.showWifiDialog(this, new RedownConfirmListener(this),
							new RedownCancelListener(this));
				break;
			case R.id.btn_delete:
				showDeletePopup();
				break;
			case R.id.btn_cancel:
				hideEditMode();
				break;
		}
	}

	final void deleteChecked() {
		for (DownLoadBean bean : downloads) {
			if (bean.isChecked()){
				// Stops any running task for the bean before its record and file are removed.
				downloadManager.cancelTask(bean.getId());
				downloadManager.deleteWithFile(bean);
				adapter.notifyDataSetChanged();
			}
		}
	}

	final void redownChecked() {
		for (DownLoadBean bean : downloads) {
			if (bean.isChecked()){
				downloadManager.cancelTask(bean.getId());
				// Same cancel-first order as deleteChecked, but only the record is dropped,
				// through the two-argument removeRecord.
				downloadManager.removeRecord(bean, false);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFileSaved(int id) {
		adapter.notifyDataSetChanged();
		// Each saved file refreshes the list and toasts the folder from
		// DownloadDialogs.getDownloadPath().
		AppUtil.showToast(getString(R.string.file_download_to) + "：" + DownloadDialogs.getDownloadPath());
	}

	@Override
	public void onDownloadError(int id, String reson, int responseCode) {
		// Every branch redraws the list. Only 408, the HTTP request-timeout status, also shows the
		// network error toast; a code of 0 gets the refresh alone.
		if (responseCode == 0) {
			adapter.notifyDataSetChanged();
		} else if (responseCode == 408) {
			adapter.notifyDataSetChanged();
			AppUtil.showToast(R.string.network_error);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDownloadProgress(int id, long percent, long sofar, long speed, boolean finished) {
		// Each progress tick redraws the whole list rather than only the row matching id.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// While editing, Back only leaves edit mode and clears the selection; the activity closes
		// on the next press.
		if (adapter.isEditMode()) {
			hideEditMode();
		} else {
			super.onBackPressed();
		}
	}
}
