/*
 * Shows announcements in a ViewSwitcher row: one announcement is shown in place, while two or more
 * rotate every 3000 ms with a slide-up animation. A Runnable posted on the shared Handler advances
 * the switcher, fills the new current child from links using the counter i, and reposts itself, so
 * a rebind changes what the next tick shows. startRoll and stopRoll add and remove that Runnable.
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
import cn.fendedex.zuhao.util.MtaUtil;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.Anno;

import java.util.List;

public class ViewHolderNoticeAnno extends MyRecyclerViewHolder {
    ViewSwitcher viewSwitcher;
    BaseActivity activity;
    Handler handler;
    LayoutInflater inflater;
    List<Anno> links;

    public ViewHolderNoticeAnno(View itemView, BaseActivity activity, Handler handler) {
        super(itemView);
        // Fills viewSwitcher through the generated binding, so it must run before any bind.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.handler = handler;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void bindViewHolder(DataItem item) {
        links = (List<Anno>) item.getData();
        if (links == null || links.size() == 0) {
            return;
        }

        if (links.size() > 1) {
            // The incoming view slides up from one own height below to its resting place, while
            // the outgoing view moves up by the parent's height, both over 300 ms.
            TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_PARENT, 0);
            TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1);
            inAnimation.setDuration(300);
            inAnimation.setFillAfter(true);
            outAnimation.setDuration(300);
            viewSwitcher.setInAnimation(inAnimation);
            viewSwitcher.setOutAnimation(outAnimation);

            // setFactory creates the switcher's two children, so it is called only on the first
            // bind; ViewSwitcher rejects a third child.
            if (viewSwitcher.getChildCount() < 1) {
                viewSwitcher.setFactory(() -> inflater.inflate(R.layout.item_home_notice_child, null));
            }
            startRoll();
        } else {
            if (viewSwitcher.getChildCount() < 1) {
                viewSwitcher.setFactory(() -> inflater.inflate(R.layout.item_home_notice_child, null));
            }
            setData(links.get(0));
        }
    }

    private void setData(Anno bean) {
        View childView = viewSwitcher.getCurrentView();
        TextView tv_title = childView.findViewById(R.id.txt_title);
        TextView tv_desc = childView.findViewById(R.id.txt_content);

        tv_title.setText("活动公告");
        tv_desc.setText(bean.title);
        // A click opens the announcement's target URL and logs a tracking event with its title.
        childView.setOnClickListener((v) -> {
            UILoader.loadWebPage(activity, bean.target_url);
            MtaUtil.track("notice_anno", "title", bean.title);
        });
    }

    int i = 0;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            viewSwitcher.showNext();
            // The modulo wraps the counter: with three items the ticks show 0, 1, 2, 0 and so on.
            Anno bean = links.get(i % links.size());
            // viewswitcher中的textView设置新的公告文字
            setData(bean);
            i++;
            handler.postDelayed(this, 3000);
        }
    };

    public void startRoll() {
        // Clears any pending tick first, so repeated starts keep one chain rather than doubling
        // the switch rate.
        handler.removeCallbacks(runnable);
        // After a stop, waiting a full period avoids switching right away.
        if (i > 0) { // 重新启动继续轮播
            handler.postDelayed(runnable, 3000);
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void stopRoll() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

}
