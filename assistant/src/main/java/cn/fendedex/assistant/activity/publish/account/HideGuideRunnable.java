package cn.fendedex.assistant.activity.publish.account;

/**
 * Hides the page's own header (the app has its title bar), trying again every half second while
 * the page is still loading, at most retryCount times.
 */
class HideGuideRunnable implements Runnable {

    private final AccountPublishGuideActivity activity;

    HideGuideRunnable(AccountPublishGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("javascript:(function(){var h=document.querySelector('header');"
                + "if(h){h.style.display='none';}})()");
        if (activity.webView.getProgress() < 100 && activity.retryCount-- > 0) {
            activity.handler.postDelayed(this, 500);
        }
    }
}
