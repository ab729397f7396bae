/*
 * Shows recent-activity notices in a ViewSwitcher. A single notice is written once. With more than
 * one, bindViewHolder sets slide-up animations and starts a runnable on the shared handler; every
 * three seconds it switches to the other child and fills it with the next notice, cycling by a
 * counter kept across binds. stopRoll removes the pending runnable, which otherwise keeps
 * reposting itself.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.vo.model.home.RecentInfo;

import java.util.List;

public class ViewHolderNotice extends MyRecyclerViewHolder {
    ViewSwitcher viewSwitcher;
    LayoutInflater inflater;
    BaseActivity activity;
    List<RecentInfo> links;
    /**
     * Counts the notices shown so far and is never reset, so i % links.size() picks up where the
     * last roll stopped. For example, i = 5 with 3 notices shows index 2.
     */
    int i = 0;
    Handler handler;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // showNext runs first, so setData writes into the view that is coming in, not the one
            // sliding out.
            viewSwitcher.showNext();
            final RecentInfo item = links.get(i % links.size());
            setData(item);
            i++;
            // Reposts itself, so the roll continues until its callbacks are removed.
            handler.postDelayed(this, 3000);
        }
    };


    public ViewHolderNotice(View v, BaseActivity activity, Handler handler) {
        super(v);
        ButterKnife.bind(this, v);
        this.activity = activity;
        this.handler = handler;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void bindViewHolder(DataItem obj) {
        links = (List<RecentInfo>) obj.getData();
        if (links == null || links.size() == 0) {
            return;
        }
        // Only multiple notices need rolling; a single one is written once, with no animation or
        // timer.
        if (links.size() > 1) { //走马灯效果
            // The incoming view starts one own-height below its place and slides to 0; the
            // outgoing view slides up by one parent height.
            TranslateAnimation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

            TranslateAnimation outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);

            inAnim.setDuration(300);
            // fillAfter keeps the incoming view at its end position.
            inAnim.setFillAfter(true);
            outAnim.setDuration(300);
            viewSwitcher.setInAnimation(inAnim);
            viewSwitcher.setOutAnimation(outAnim);
            // setFactory adds two children, and a ViewSwitcher rejects more than two, so the
            // factory is set only while the switcher is empty.
            if (viewSwitcher.getChildCount() < 1) {
                viewSwitcher.setFactory(() -> inflater.inflate(R.layout.item_home_notice_child, null));
            }
            startTimer();
        } else {
            if (viewSwitcher.getChildCount() < 1)
                viewSwitcher.setFactory(() -> inflater.inflate(R.layout.item_home_notice_child, null));
            setData(links.get(0));
        }

    }

    private void setData(RecentInfo item) {
        // Writes into whichever child is currently displayed.
        View v = viewSwitcher.getCurrentView();
        TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
        TextView txt_content = (TextView) v.findViewById(R.id.txt_content);
        txt_title.setText(item.product_type_name);
        txt_content.setText(item.description);
    }


    public void startTimer() {
        // Removing any pending run first stops repeated binds from stacking several rolls at once.
        handler.removeCallbacks(runnable);
        // The very first roll shows at once, while later restarts wait the full three seconds.
        if (i > 0) {
            handler.postDelayed(runnable, 3000);
        } else {
            handler.post(runnable);
        }
    }


    @Override
    public void stopRoll() {
        // With a null handler nothing was ever posted, so there is nothing to remove.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
