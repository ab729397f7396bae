/*
 * Connects a WebView's chrome events to the browser activity. Load progress drives its progress
 * bar, file inputs hand their result callback to the activity's chooser, and fullscreen video is
 * laid over the window's decor view until the page hides it.
 */
package cn.fendedex.assistant.activity;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The browser's page chrome: the load progress bar, the file chooser of a page's file input, and a
 * page's video going fullscreen (landscape, without the title bar) and back.
 */
class WebChromeHandler extends WebChromeClient {

    private final BaseWebActivity activity;
    private View customView;

    WebChromeHandler(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The activity keeps the callback and must deliver a result to it later; returning true
        // tells the WebView the chooser is handled here.
        activity.filePathCallbacks = filePathCallback;
        String[] types = fileChooserParams.getAcceptTypes();
        // Only the first accepted type is passed; an empty or null list passes null.
        activity.openFileChooser(types != null && types.length > 0 ? types[0] : null);
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setFullscreen(true, true);
    }

    @Override
    public void onHideCustomView() {
        // customView guards against a hide without a matching show, so removeView is never called
        // with null.
        if (customView != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
            customView = null;
        }
        activity.setFullscreen(false, false);
    }
}
