/*
 * Lets two fingers zoom a SimpleDraweeView. Every touch event goes to a ScaleGestureDetector, and
 * its listener multiplies the running scale by each step's factor, clamps it between 1 and
 * MAX_SCALE, and applies it to the view's scaleX and scaleY. setPhotoUri sets the scale back to 1
 * before it loads the new address.
 */
package cn.fendedex.assistant.widget.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture from a URL that two fingers zoom (1 to 3 times).
 */
public class PhotoDraweeView extends SimpleDraweeView {

    static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The product is clamped: a scale of 2.5 times a step factor of 1.4 gives 3.5,
                // held at 3, and a pinch inward from 1 stays at 1.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** shows the picture at the URL, unzoomed */
    public void setPhotoUri(String url, Object callerContext) {
        scale = 1f;
        setScaleX(1f);
        setScaleY(1f);
        setImageURI(Uri.parse(url), callerContext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
