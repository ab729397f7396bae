package cn.fendedex.assistant.activity.publish.account;

import android.view.View;
import android.widget.RadioGroup;

import cn.fendedex.assistant.R;

/**
 * How the screenshots are made: by customer service, who log in to the account to take them (its
 * notice shown), or uploaded by the seller.
 */
class NoImageCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final AccountPublishActivity activity;

    NoImageCheckedListener(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean kefu = checkedId == R.id.rb_jt_kefu;
        activity.jtNoticeTitleView.setVisibility(kefu ? View.VISIBLE : View.GONE);
        activity.jtNoticeDescView.setVisibility(kefu ? View.VISIBLE : View.GONE);
    }
}
