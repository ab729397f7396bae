package cn.fendedex.assistant.activity;

/**
 * Run just after the main screen is created: the home tab shows.
 */
class ShowHomeTabTask implements Runnable {

    private final MainActivity activity;

    ShowHomeTabTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchFragment(activity.homeFragment);
    }
}
