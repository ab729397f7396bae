package cn.fendedex.assistant.activity.homepage;

/**
 * Run just after the leveling tab's view is made: the first goods list shows, or the second when
 * the main screen's tab asked for it.
 */
class ShowInitialTabRunnable implements Runnable {

    private final DatingFragment fragment;

    ShowInitialTabRunnable(DatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.switchFragment(fragment.firstFragment);
        fragment.restoreTab();
    }
}
