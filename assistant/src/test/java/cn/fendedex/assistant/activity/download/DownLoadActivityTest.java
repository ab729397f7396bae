/*
 * Exercises the downloads screen and the DownloadManager singleton, with files served by the
 * StandIn server. One test goes through the user's path: a game's download is added from the
 * dialog, held, confirmed from the list, completed, then selected in edit mode and deleted along
 * with its file. The other test starts a download through the manager directly and removes the
 * file behind its back. The screen must then report the file as gone and offer to download it
 * again. Deleting only the record must leave the file on disk.
 */
package cn.fendedex.assistant.activity.download;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.download.manager.DownloadManager;
import cn.fendedex.assistant.entity.download.DownLoadBean;
import cn.fendedex.assistant.util.download.DownloadDialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The downloads: a game's download added off Wi-Fi waits; tapped, it asks again and downloads
 * from the stand-in; edit mode selects it and deletes it with its file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {

    @Test
    public void aGameDownloadsOnceAllowedOffWifiAndIsDeletedWithItsFile() {
        DownLoadActivity activity = Robolectric.setupActivity(DownLoadActivity.class);
        DownloadDialogs.showDownload("2401", "暗夜传说", null, StandIn.server().url() + "/download/anye.apk", activity);
        // The negative choice in the first dialog adds the download without starting it, so its
        // state stays STATE_NEW.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        DownLoadBean bean = activity.downloads.get(0);
        assertEquals(DownloadManager.STATE_NEW, bean.getState());

        ListView list = activity.downloadList;
        // Only the item's position is given, with no row view. Position 0 is the one download just
        // added.
        list.performItemClick(null, 0, 0);
        // Tapping the held download asks again, and the positive button starts the transfer from
        // the StandIn URL.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> bean.getState() == DownloadManager.STATE_DONE);
        assertTrue(new File(bean.getPath()).length() > 0);
        // Only the toast's opening is checked, the file_download_to string. Whatever follows it is
        // left unchecked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.file_download_to)));

        // Calling the long-click listener directly enters edit mode without a real row view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        activity.selectAllBox.performClick();
        // The select-all label appends the selected and total counts in full-width parentheses, 1
        // of 1 here.
        assertEquals(activity.getString(R.string.quanxuan) + "（1/1）", activity.selectAllBox.getText().toString());
        activity.deleteButton.performClick();
        // This popup entry deletes the file as well as the record, as the next assertions show:
        // the list is empty, the file is gone and edit mode has ended.
        activity.deletePopup.getContentView().findViewById(R.id.tv_del_with_file).performClick();
        assertTrue(activity.downloads.isEmpty());
        assertFalse(new File(bean.getPath()).exists());
        assertFalse(activity.adapter.isEditMode());
    }

    @Test
    public void aDownloadWhoseFileIsGoneDownloadsAgainAndARecordDeletedKeepsItsFile() {
        DownloadManager manager = DownloadManager.getInstance();
        // This goes through the manager alone, before any activity exists, so the activity later
        // finds an existing, completed record.
        DownLoadBean bean = manager.add("2130", "星海争锋", null, StandIn.server().url() + "/download/xinghai.apk");
        manager.start(bean);
        StandIn.waitFor(() -> bean.getState() == DownloadManager.STATE_DONE);
        // The file is removed before the activity opens, and that is what makes the screen mark
        // the record STATE_FILE_DELETED when it starts.
        new File(bean.getPath()).delete();
        DownLoadActivity activity = Robolectric.setupActivity(DownLoadActivity.class);
        assertEquals(DownloadManager.STATE_FILE_DELETED, bean.getState());
        // handleState on a record whose file is gone shows a dialog, and its positive button
        // downloads the file again to the same bean.
        activity.handleState(bean);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> bean.getState() == DownloadManager.STATE_DONE);

        bean.setChecked(true);
        // The listener removes the checked records from the manager. The file staying on disk
        // shows this path keeps it.
        new DeleteRecordsClickListener(activity).onClick(null);
        assertFalse(manager.getDownloads().contains(bean));
        assertTrue(new File(bean.getPath()).exists());
    }
}
