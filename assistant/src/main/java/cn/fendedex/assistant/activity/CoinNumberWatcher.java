package cn.fendedex.assistant.activity;

/**
 * Run just after the main screen is created: the home tab shows.
 */
class CoinNumberWatcher implements Runnable {

    private final MainActivity activity;

    CoinNumberWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchFragment(activity.homeFragment);
    }
}
