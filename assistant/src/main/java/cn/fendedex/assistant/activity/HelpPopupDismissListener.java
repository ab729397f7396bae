/*
 * Restores the window behind the help popup when the popup closes.
 */
package cn.fendedex.assistant.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * When the help popup closes, the screen behind it is no longer dimmed.
 */
class HelpPopupDismissListener implements PopupWindow.OnDismissListener {

    private final BaseActivity activity;
    private final WindowManager.LayoutParams params;

    HelpPopupDismissListener(BaseActivity activity, WindowManager.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onDismiss() {
        // Writing alpha 1 back through the params makes the window fully opaque again, and
        // clearing FLAG_DIM_BEHIND removes the dim layer.
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
