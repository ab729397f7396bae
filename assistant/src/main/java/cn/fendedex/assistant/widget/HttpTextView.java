/*
 * Turns each web address that Patterns.WEB_URL finds in a text into a tappable span and hands the
 * tapped address to the listener.
 */
package cn.fendedex.assistant.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * A text whose web addresses can be tapped; a tap goes to the link listener.
 */
public class HttpTextView extends TextView {

    /** gets the address of a link tapped */
    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    /**
     * Read when a link is tapped, not when the text is set, so it may be set before or after
     * setHttpText; with none set, a tap does nothing.
     */
    private OnLinkClickListener linkClickListener;

    public HttpTextView(Context context) {
        super(context);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setHttpText(String text) {
        if (text == null) {
            setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            // Each span keeps its own match, so a tap reports the address that was tapped.
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.onLinkClick(url);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
        // Without this movement method, taps on the text never reach the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
