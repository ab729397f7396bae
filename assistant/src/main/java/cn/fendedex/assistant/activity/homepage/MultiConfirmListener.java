package cn.fendedex.assistant.activity.homepage;

/**
 * Run just after the leveling tab's view is made: the first goods list shows.
 */
class MultiConfirmListener implements Runnable {

    private final DatingFragment fragment;

    MultiConfirmListener(DatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.switchFragment(fragment.firstFragment);
    }
}
