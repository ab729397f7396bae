/*
 * Maps the checked radio to a pager page: the comment radio shows page 1, and any other checked id
 * shows page 0.
 */
package cn.fendedex.assistant.activity.product.account;

import android.widget.RadioGroup;

import cn.fendedex.assistant.R;

/**
 * The details and comments radios switch the tab below.
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final GoodsInfoActivity activity;

    TabCheckedListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.fragmentPager.setCurrentItem(checkedId == R.id.comment_rb ? 1 : 0);
    }
}
