/*
 * Handles the help popup's buy link: the popup is dismissed first, then the buying-process help
 * page under the web base URL opens with its localized title.
 */
package cn.fendedex.assistant.activity;

import android.view.View;
import android.widget.PopupWindow;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * The help popup's buy link: closes the popup and opens how buying an account works.
 */
class BuyHelpClickListener implements View.OnClickListener {

    private final BaseActivity activity;
    private final PopupWindow popupWindow;

    BuyHelpClickListener(BaseActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        WebPageLauncher.open(activity, UserSession.getWebBaseUrl() + "public/help_buy_process_zh.html",
                activity.getString(R.string.zhanghaogoumailiucheng));
    }
}
