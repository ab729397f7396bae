/*
 * Connects a ViewHolderOrderTab to its inflated layout. The constructor looks up the buyer and
 * seller text views and the msg_total_seller text view, and stores them in the holder's fields. It
 * sends clicks on the buyer and seller views to onClick_buyer and onClick_seller. unbind undoes
 * this once: it nulls the fields and detaches both listeners.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderOrderTab_ViewBinding implements Unbinder {
    private ViewHolderOrderTab target;
    private View tvBuyerView;
    private View tvSellerView;

    public ViewHolderOrderTab_ViewBinding(final ViewHolderOrderTab target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_buyer, "field 'tv_buyer' and method 'onClick_buyer'");
        target.tv_buyer = Utils.castView(view, R.id.tv_buyer, "field 'tv_buyer'", TextView.class);
        // Kept so unbind can later detach the click listener from this exact view.
        tvBuyerView = view;
        // Butter Knife's debouncing listener drops repeated clicks until the main thread resets
        // it, so a rapid double tap calls onClick_buyer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_buyer();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_seller, "field 'tv_seller' and method 'onClick_seller'");
        target.tv_seller = Utils.castView(view, R.id.tv_seller, "field 'tv_seller'", TextView.class);
        tvSellerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_seller();
            }
        });

        // This view gets no click listener, so no reference to it is kept for unbind.
        target.msg_total_seller = Utils.findRequiredViewAsType(source, R.id.msg_total_seller, "field 'msg_total_seller'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolderOrderTab target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_buyer = null;
        target.tv_seller = null;
        target.msg_total_seller = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which capture
        // the holder.
        tvBuyerView.setOnClickListener(null);
        tvBuyerView = null;
        tvSellerView.setOnClickListener(null);
        tvSellerView = null;
    }
}
