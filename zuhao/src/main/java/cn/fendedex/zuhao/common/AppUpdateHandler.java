/*
 * Runs the app's self-update flow as a Handler: the public entry points store their arguments in
 * fields and post a message, and handleMessage then shows dialogs or starts downloads on the
 * Handler's thread. A forced update streams the APK over HttpURLConnection in DownloadApkThread.
 * That thread posts progress and completion to the inner mHandler, which updates the bar and
 * installs. An optional update is enqueued with the system DownloadManager, and
 * DownloadCompleteReceiver installs the file once the matching id finishes. startDownInBack
 * fetches with FinalHttp, renames the result and offers an install dialog. apkUrl, fileName,
 * apkName, progress and cancelUpdate are shared between these paths and threads.
 */
package cn.fendedex.zuhao.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v13.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.codec.Base64;
import cn.fendedex.base.util.download.DownLoadFileUtils;
import cn.fendedex.base.util.download.afinal.AjaxCallBack;
import cn.fendedex.base.util.download.afinal.FinalHttp;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.util.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新
 */
public class AppUpdateHandler extends Handler {
    private static final String CLASS_NAME = AppUpdateHandler.class.getSimpleName();

    /**
     * Codes for this handler's own messages; DOWNLOAD and DOWNLOAD_FINISH are posted only to the
     * inner mHandler, so all five values are kept distinct.
     */
    private static final int MSG_START_UPDATE = 1000;
    private static final int DOWN_IN_BACK = 9899;
    private static final int ALERT_INSTALL_APK = 4544554;
    private static final int DOWNLOAD = 10;
    private static final int DOWNLOAD_FINISH = 20;

    private Context ctx;
    private String apkUrl,desc;
    private boolean forceUpdate;

    private Dialog mDownloadDialog;

    private ProgressBar mProgress;

    /**
     * mSavePath is set by the download thread to external storage plus "download"; apkName starts
     * as "update_zuhao.apk" but downLoadInBack overwrites it, and DownloadApkThread and mHandler
     * both read it to build the same path.
     */
    private String mSavePath,apkName;

    /**
     * Path used by the FinalHttp download and the install dialog; after a successful FinalHttp
     * download it is replaced by the renamed path.
     */
    private String fileName;

    /**
     * Percentage 0 to 100 written by the download thread and read by mHandler on the handler
     * thread.
     */
    private int progress = 0;

    /**
     * Set by the progress dialog's cancel button and checked by the download loop after each chunk
     * it writes.
     */
    private boolean cancelUpdate = false;

    private String versionName;

    /**
     * Id returned by DownloadManager.enqueue; the receiver ignores completion broadcasts carrying
     * any other id.
     */
    long downloadId;

    DownloadManager manager;

    DownloadCompleteReceiver receiver;

    /**
     * The default Handler constructor binds to the calling thread's Looper, and dialogs are built
     * in handleMessage, so this is expected to be created on the UI thread.
     */
    public AppUpdateHandler(Context context) {

        apkName = "update_zuhao.apk";

        ctx = context;

    }

    /**
     * Lets the worker thread hand progress and install work back to the Looper thread instead of
     * touching views itself.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWNLOAD:
                    // 设置进度条位置
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件

                    Utils.installApk(new File(mSavePath, apkName));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case ALERT_INSTALL_APK:
                    alertApkDialog();
            break;

            case DOWN_IN_BACK:
                FinalHttp fh = new FinalHttp();
                // Downloads apkUrl to the caller-supplied fileName; only onSuccess adds behaviour,
                // and the other callbacks just defer to the base class.
                fh.download(apkUrl, fileName, true, new AjaxCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                    }

                    @Override
                    public void onSuccess(File file) {

                        // Names the finished file after the Base64 of the trimmed URL inside the
                        // storage download directory, so one URL always maps to one file name.
                        String newFileName = DownLoadFileUtils.getStorageDownLoadPath() + "/" + Base64.encode(apkUrl.trim()
                                .getBytes()) + ".apk";
                        // renameFile's result is ignored: fileName is switched to the new path
                        // even if the rename returned false.
                        renameFile(fileName, newFileName);
                        fileName = newFileName;
                        alertApkDialog();

                        super.onSuccess(file);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                    }
                });

                break;

            case MSG_START_UPDATE:
                // 执行更新
                showUpdataDialog();
                break;
        }
    }


    /**
     * Non-cancelable prompt with a fixed message; OK installs whatever fileName holds at click
     * time, cancel only closes the dialog.
     */
    private void alertApkDialog(){

        final Dialog dialog = new Dialog(ctx,
                R.style.MyAlertDialog);

        View alertDialogView = LayoutInflater.from(ctx).inflate(
                R.layout.app_update_dialog, null);

        dialog.setCancelable(false);
        dialog.setContentView(alertDialogView);
        dialog.show();

        Window window = dialog.getWindow();

        TextView descTv = (TextView) window.findViewById(R.id.message);
        descTv.setText("大大，已在WiFi环境下为您下载了最新版本，点击马上安装即可享用最新酷炫功能哦~");

        View okBtn = window.findViewById(R.id.okButton);

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.installApk(new File(fileName));
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.cancelButton)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
    }

    /**
     * Stores the path of an already downloaded APK and posts ALERT_INSTALL_APK so the dialog is
     * built on the handler thread.
     */
    public void alertInstallDialog(String versionName,String fileName){
        this.fileName = fileName;

        this.versionName = versionName;

        sendEmptyMessage(ALERT_INSTALL_APK);

    }

    /**
     * Entry point for the FinalHttp path; the fields are written before the message is posted so
     * handleMessage sees them.
     */
    public void startDownInBack(String apkUrl,String fileName){
        this.apkUrl = apkUrl;
        this.fileName = fileName;

        sendEmptyMessage(DOWN_IN_BACK);


    }


    /**
     * Unregisters any previous receiver before registering a new one, so repeated calls keep at
     * most one completion receiver registered here.
     */
    public void startUpdate(boolean forceUpdate,String name,String desc,String url){
        this.forceUpdate = forceUpdate;
        this.desc = desc;
        this.apkUrl = url;
        this.versionName = name;

        if (receiver != null) {
            ctx.unregisterReceiver(receiver);
        }
        receiver = new DownloadCompleteReceiver();
        ctx.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        sendEmptyMessage(MSG_START_UPDATE);
    }

    /**
     * Button labels depend on forceUpdate: OK opens the in-app progress download when forced,
     * otherwise a DownloadManager download. Cancel ends the process when forced and only closes
     * the dialog otherwise.
     */
    private void showUpdataDialog() {

        final Dialog dialog = new Dialog(ctx,
                R.style.MyAlertDialog);

        View alertDialogView = LayoutInflater.from(ctx).inflate(
                R.layout.app_update_dialog, null);

        dialog.setCancelable(false);
        dialog.setContentView(alertDialogView);
        dialog.show();

        Window window = dialog.getWindow();

        TextView descTv = (TextView) window.findViewById(R.id.message);
        descTv.setText(desc);

        if (forceUpdate){
            ((TextView)window.findViewById(R.id.okButton)).setText("强制更新");
            ((TextView)window.findViewById(R.id.cancelButton)).setText("退出");
        }else{
            ((TextView)window.findViewById(R.id.okButton)).setText("马上安装");
            ((TextView)window.findViewById(R.id.cancelButton)).setText("下次再说");
        }


        View okBtn = window.findViewById(R.id.okButton);

        okBtn.setOnClickListener(v -> {

            dialog.dismiss();

            if (forceUpdate)
                showDownloadDialog();
            else
                downLoadInBack();
        });

        window.findViewById(R.id.cancelButton)
                .setOnClickListener(v -> {

                    dialog.dismiss();

                    if (forceUpdate) {
                        // Ending the process keeps a forced update from being skipped.
                        System.exit(0);
                    }
                });
    }

    private void downLoadInBack() {

        manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl.trim()));
        apkName = apkUrl.trim().substring(apkUrl.trim().lastIndexOf("/"));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        downloadId = manager.enqueue(request);
        FendedexApp.toast("开始下载升级包");
    }

    /**
     * The cancel button sets cancelUpdate so the running loop stops, and it also exits the process
     * on a forced update.
     */
    private void showDownloadDialog() {

        mDownloadDialog = new AlertDialog.Builder(ctx).create();

        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();

        mDownloadDialog.setContentView(R.layout.app_update_progress);

        mProgress = (ProgressBar) mDownloadDialog.getWindow().findViewById(
                R.id.update_progress);

        mDownloadDialog.getWindow().findViewById(R.id.cancelButton)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        mDownloadDialog.dismiss();
                        // 设置取消状态
                        cancelUpdate = true;

                        if (forceUpdate) {
                            System.exit(0);
                        }
                    }
                });

        downloadApk();
    }



    /**
     * On API 23 and later, if write-storage permission is missing it only requests read and write
     * with request code 1 and starts nothing, so the download must be started again after the
     * grant. ctx must then be an Activity for the cast.
     */
    public void downloadApk() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
             int permission = ActivityCompat.checkSelfPermission(ctx,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

             if (permission != PackageManager.PERMISSION_GRANTED) {

                 ActivityCompat.requestPermissions((Activity) ctx, PERMISSIONS_STORAGE, 1);
            }
            else{
                 new DownloadApkThread().start();
            }
        }else{
            new DownloadApkThread().start();
        }
    }

    /**
     * Returns false for a null path or a missing source file, otherwise the result of
     * File.renameTo.
     */
    private boolean renameFile(String oldfile,String newfile){
        if (oldfile == null || newfile == null) {
            return false;
        }

        File f = new File(oldfile);
        if (!f.exists()) {
            return false;
        }

        File nf = new File(newfile);
        return f.renameTo(nf);
    }

    private class DownloadApkThread extends Thread {

        @Override
        public void run() {

            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {

                // Downloads only when external storage is mounted; otherwise it shows a toast and
                // writes nothing.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory()
                            + "/";
                    mSavePath = sdpath + "download";

                    conn = (HttpURLConnection) new URL(apkUrl)
                            .openConnection();
                    conn.connect();

                    int length = conn.getContentLength();
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File apkFile = new File(mSavePath, apkName);
                    fos = new FileOutputStream(apkFile);

                    int count = 0;
                    byte buf[] = new byte[1024];

                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // InputStream.read returns -1 at end of stream; that posts the install
                        // message and leaves the loop without writing.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// 点击取消就停止下载.

                    // These closes run on the normal path; the finally block closes again quietly,
                    // and a second close on these streams has no effect.
                    fos.close();
                    is.close();
                } else {
                    FendedexApp.toast("无法读取SD卡");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 下载失败, 提示并重新弹出更新对话框
                FendedexApp.toast("升级包下载失败");
                // On failure it reposts MSG_START_UPDATE to the outer handler, so the update
                // dialog appears again.
                sendEmptyMessage(MSG_START_UPDATE);
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();
        }

        /**
         * Swallows close errors so one failing stream doesn't stop the others from closing.
         */
        private void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    class DownloadCompleteReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // -1 is the default when the broadcast carries no id.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downId == downloadId) {
                    String path = "";
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Only a successful row is returned, so path stays empty when the download did
                    // not succeed.
                    query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                    Cursor c = manager.query(query);
                    if(c.moveToFirst()){
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        path = c.getString(columnIndex);
                    }
                    c.close();

                    Utils.installApk(new File(path.replace("file://","")));
                    // Unregisters after the matching download so the install runs once, and clears
                    // the field so startUpdate won't unregister it again.
                    ctx.unregisterReceiver(this);
                    receiver = null;
                }

            }
        }

    }
}
