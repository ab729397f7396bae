package cn.fendedex.assistant.activity;

import android.view.View;
import android.widget.PopupWindow;

import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * The help popup's sell link: closes the popup and opens how selling works.
 */
class SellHelpClickListener implements View.OnClickListener {

    private final BaseActivity activity;
    private final PopupWindow popupWindow;

    SellHelpClickListener(BaseActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        WebPageLauncher.openNewbieGuide(activity);
    }
}
