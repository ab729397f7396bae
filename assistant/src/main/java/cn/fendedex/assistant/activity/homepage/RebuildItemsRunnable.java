package cn.fendedex.assistant.activity.homepage;

/**
 * Once the rebuilt sell list is laid out: the loading view goes.
 */
class RebuildItemsRunnable implements Runnable {

    private final HomePageSellFragment fragment;

    RebuildItemsRunnable(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.destroyLoading();
    }
}
