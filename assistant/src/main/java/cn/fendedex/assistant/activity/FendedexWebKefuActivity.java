/*
 * Web page activity with pull-to-refresh turned off; the flag is set before the base onCreate
 * runs.
 */
package cn.fendedex.assistant.activity;

import android.os.Bundle;

public class FendedexWebKefuActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pullToRefreshEnabled = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void exitPage() {
        super.exitPage();
    }
}
