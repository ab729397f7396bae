/*
 * Walks the user through two setup steps. Step one opens this app's details page in system
 * settings and restyles the second button; step two opens the usage-access settings where
 * available and closes the screen. Both steps mark the helper as shown in UserSession.
 */
package cn.fendedex.assistant.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.AppSettingsUtil;
import cn.fendedex.assistant.util.UserSession;

public class XiaomiHelperActivity extends Activity {
    Button setupOneButton, setupTwoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaomi);
        setupOneButton = (Button) this.findViewById(R.id.btn_xiaomi_setup1);
        setupTwoButton = (Button) this.findViewById(R.id.btn_xiaomi_setup2);
    }

    public void setupOne(View view) {
        openAppSettings();
        UserSession.setHelperShown(true);
        // The second button takes the OK style only after step one has run.
        setupTwoButton.setBackgroundResource(R.drawable.dialog_btn_ok_selector);
    }

    public void setupTwo(View view) {

        openUsageAccess();
        UserSession.setHelperShown(true);
        finish();
    }

    private void openAppSettings() {
        AppSettingsUtil.openAppDetails(this, getPackageName());
    }


    private void openUsageAccess() {
        // From Lollipop on, the usage-access screen opens only when AppUtil reports it supported,
        // and otherwise nothing opens; below Lollipop the app details page opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (AppUtil.isUsageAccessSupported()) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            }
        } else {
            openAppSettings();
        }
    }
}
