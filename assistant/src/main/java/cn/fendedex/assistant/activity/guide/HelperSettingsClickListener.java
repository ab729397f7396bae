package cn.fendedex.assistant.activity.guide;

import android.view.View;

import cn.fendedex.assistant.util.AppSettingsUtil;

/**
 * The helper guide's settings button: the app's system settings, where it may be let run.
 */
class HelperSettingsClickListener implements View.OnClickListener {

    private final HuaweiHelperActivity activity;

    HelperSettingsClickListener(HuaweiHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSettingsUtil.openAppDetails(activity, activity.getPackageName());
    }
}
