package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.activity.publish.account.CheckboxAccountClickListener;

/**
 * The SMS code to bind the mobile was sent from the coin form: its button waits as on the account
 * form.
 */
class CodeCallback extends CheckboxAccountClickListener {

    CodeCallback(GameCoinSoldActivity activity) {
        super(activity.getCodeButton);
    }
}
