package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.activity.publish.account.SmsCodeCallback;

/**
 * The SMS code to bind the mobile was sent from the coin form: its button waits as on the account
 * form.
 */
class CodeCallback extends SmsCodeCallback {

    CodeCallback(GameCoinSoldActivity activity) {
        super(activity.getCodeButton);
    }
}
