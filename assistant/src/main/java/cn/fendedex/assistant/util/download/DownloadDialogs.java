package cn.fendedex.assistant.util.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.download.manager.DownloadManager;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.assistant.entity.download.DownLoadBean;
import cn.fendedex.assistant.http.base.network.NetworkUtils;

/**
 * What the downloads tell the user: the prompt off Wi-Fi, a failed download, a deleted one, and
 * adding a game's download (started at once on Wi-Fi, else after the prompt); where the files go.
 */
public class DownloadDialogs {

    /** off Wi-Fi: go on over mobile data (ok) or not (cancel); either closes the prompt first */
    public static void showWifiDialog(Activity activity, View.OnClickListener ok, View.OnClickListener cancel) {
        show(activity, activity.getString(R.string.wifi_tips), activity.getString(R.string.tuhao_go_on), ok,
                activity.getString(R.string.wifi_go_on), cancel);
    }

    /** a download failed: it can be downloaded again from the start */
    public static void showErrorDialog(final DownLoadBean bean) {
        Activity activity = AppContext.currentActivity;
        if (activity == null) {
            return;
        }
        show(activity, activity.getString(R.string.download_failed, bean.getTitle()),
                activity.getString(R.string.chongxinxiazai), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadManager.getInstance().start(bean);
                    }
                }, activity.getString(R.string.cancel), null);
    }

    public static void showDeletedToast(String title) {
        AppUtil.showToast(AppContext.context.getString(R.string.download_deleted, title));
    }

    /** the folder the downloads go to */
    public static String getDownloadPath() {
        return new File(AppContext.context.getExternalFilesDir(null), "download").getPath();
    }

    /** adds the game's download and starts it (on Wi-Fi at once, else when the user goes on) */
    public static void showDownload(String gameId, String name, String pic, String apkUrl, Activity activity) {
        final DownLoadBean bean = DownloadManager.getInstance().add(gameId, name, pic, apkUrl);
        View.OnClickListener start = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager.getInstance().start(bean);
                AppUtil.showToast(AppContext.context.getString(R.string.download_added, bean.getTitle()));
            }
        };
        if (NetworkUtils.isWifi(activity)) {
            start.onClick(null);
        } else {
            showWifiDialog(activity, start, null);
        }
    }

    /** without a network: the game's download is added for later when the user agrees */
    public static void showDownloadDialog(Activity activity, final String gameId, final String name, final String pic,
                                          final String apkUrl) {
        show(activity, activity.getString(R.string.no_network_download), activity.getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadManager.getInstance().add(gameId, name, pic, apkUrl);
                        AppUtil.showToast(AppContext.context.getString(R.string.download_added, name));
                    }
                }, activity.getString(R.string.cancel), null);
    }

    private static void show(Activity activity, String message, String positive, final View.OnClickListener ok,
                             String negative, final View.OnClickListener cancel) {
        new AlertDialog.Builder(activity).setTitle(R.string.download_dialog_title).setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ok != null) {
                            ok.onClick(null);
                        }
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancel != null) {
                            cancel.onClick(null);
                        }
                    }
                }).show();
    }
}
