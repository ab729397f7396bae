package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.activity.homepage.adapter.SellListAdapter;
import cn.fendedex.assistant.entity.game.SupportPublishGame;

/**
 * The sell list's taps: a letter loads its games, a game opens its page.
 */
class SellAdapterListener implements SellListAdapter.Listener {

    private final HomePageSellFragment fragment;

    SellAdapterListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAlphabetClick(String alphabet) {
        fragment.loadGamesByAlphabet(alphabet);
    }

    @Override
    public void onGameClick(SupportPublishGame game) {
        fragment.toGameInfo(game);
    }
}
