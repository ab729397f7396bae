package cn.fendedex.assistant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The no-network dialog's settings button: opens the system's network settings; the app starts
 * again from there.
 */
class NetworkSettingClickListener implements View.OnClickListener {

    private final SplashActivity activity;
    private final Dialog dialog;
    private final Context context;

    NetworkSettingClickListener(SplashActivity activity, Dialog dialog, Context context) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        activity.finish();
    }
}
