package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The ad page's back button: back in the page's history, else the page closes.
 */
class AdvBackClickListener implements View.OnClickListener {

    private final XianguoAdvWebActivity activity;

    AdvBackClickListener(XianguoAdvWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrClose();
    }
}
