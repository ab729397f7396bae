package cn.fendedex.assistant.activity.game.adapter;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.game.SubscribeGame;

/**
 * A reserved game that can't be had yet: its reservation is taken back.
 */
class UnsubscribeClickListener extends SubscribeClickListener {

    UnsubscribeClickListener(SubscribeAdapter adapter, SubscribeGame game) {
        super(adapter, game);
    }

    @Override
    String method() {
        return "game.unsubscribe";
    }

    @Override
    int doneMessage() {
        return R.string.quxiaoyuyue_success;
    }
}
