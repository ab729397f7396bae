/*
 * Connects a ViewHolderService to its row layout. The constructor fills tvTitle from tv_title and
 * routes debounced clicks on layout_root to onclick_root. unbind may run only once; it clears
 * tvTitle and detaches the root listener.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderService_ViewBinding implements Unbinder {
    private ViewHolderService target;
    private View layoutRootView;

    public ViewHolderService_ViewBinding(final ViewHolderService target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The root view is needed only for its click, so it is kept in this binding rather than in
        // a holder field.
        view = Utils.findRequiredView(source, R.id.layout_root, "method 'onclick_root'");
        layoutRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_root();
            }
        });
    }

    @Override
    public void unbind() {
        ViewHolderService target = this.target;
        // Calling unbind twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;

        // Detaching the listener releases the anonymous listener, which holds the holder.
        layoutRootView.setOnClickListener(null);
        layoutRootView = null;
    }
}
