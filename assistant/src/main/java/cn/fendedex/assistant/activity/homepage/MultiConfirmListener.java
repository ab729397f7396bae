package cn.fendedex.assistant.activity.homepage;

/**
 * Run just after the leveling tab's view is made: the first goods list shows, or the second when
 * the main screen's tab asked for it.
 */
class MultiConfirmListener implements Runnable {

    private final DatingFragment fragment;

    MultiConfirmListener(DatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.switchFragment(fragment.firstFragment);
        fragment.restoreTab();
    }
}
