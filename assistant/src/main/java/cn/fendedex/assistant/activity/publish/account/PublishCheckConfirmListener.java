package cn.fendedex.assistant.activity.publish.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.vo.model.product.AccountPublishCheckModel;

/**
 * "OK" in the check dialog: publishes the listing, with the SMS code when one was sent. It stays
 * usable, so after a failed publish (a wrong code) the right code can be sent.
 */
class PublishCheckConfirmListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final AccountPublishCheckModel check;
    private final EditText codeEdit;

    PublishCheckConfirmListener(AccountPublishActivity activity, AccountPublishCheckModel check, EditText codeEdit,
            Button yesButton) {
        this.activity = activity;
        this.check = check;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(View v) {
        String code = codeEdit.getText().toString().trim();
        if (check.send_sms_code && TextUtils.isEmpty(code)) {
            AppUtil.showToast("请输入验证码");
            return;
        }
        activity.publishProduct(code);
    }
}
