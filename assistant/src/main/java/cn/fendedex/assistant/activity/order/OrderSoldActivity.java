/*
 * Hosts the sold-orders screen as four list tabs in a ViewPager, one OrderSoldListFragment per
 * status filter (2, 5, 6 and -9999). initViews builds the fragments, passes them through
 * OrderSoldListPagerAdapter to the pager and the tab strip, then picks the starting tab from the
 * "order_status_type" intent extra. The status-6 fragment is also given this activity as its
 * after-sale listener. Back presses go to an optional handler set through setBackPressHandler, and
 * otherwise to goBack.
 */
package cn.fendedex.assistant.activity.order;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.order.fragment.OrderSoldListFragment;
import cn.fendedex.assistant.activity.order.fragment.OrderSoldListPagerAdapter;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.profile.BaseProfileActivity;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 卖出订单
 */
public class OrderSoldActivity extends BaseProfileActivity  implements View.OnClickListener,OrderSoldListFragment.AfterSaleListener{

	private ImageButton backButton;

	private Button operationButton;

	/**
	 * Tab order is fixed: status 2, then 5, then 6, then -9999. The switch in initViews depends on
	 * these indices.
	 */
	public ViewPager viewPager;
	private OrderSoldListPagerAdapter pagerAdapter;
	private ArrayList<OrderSoldListFragment> fragments;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Starting filter; it stays -9999 when the launching intent carries no "order_status_type",
	 * which selects the last tab.
	 */
	private int orderStatusType = -9999;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder_main;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.maichudingdan));
        // 返回
        backButton = (ImageButton) findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(this);
        // 订单操作
        operationButton = (Button) findViewById(R.id.activity_operation_btn);
        backButton.setOnClickListener(this);
        operationButton.setOnClickListener(this);

        // Example: an extra of 5 opens tab 1, while a missing extra or any value other than 2, 5
        // or 6 falls to the default branch and opens tab 3.
        orderStatusType = getIntent().getIntExtra("order_status_type",-9999);
        fragments = new ArrayList<>();
        OrderSoldListFragment fragment = OrderSoldListFragment.newInstance();
        fragment.setStatus(2);
        fragments.add(fragment);
        fragment = OrderSoldListFragment.newInstance();
        fragment.setStatus(5);
        fragments.add(fragment);
        // The status-6 fragment is kept in a field and is the only one given this activity as its
        // AfterSaleListener.
        afterSaleFragment = OrderSoldListFragment.newInstance();
        afterSaleFragment.setStatus(6);
        afterSaleFragment.setAfterSaleListener(this);
        fragments.add(afterSaleFragment);
        fragment = OrderSoldListFragment.newInstance();
        fragment.setStatus(-9999);
        fragments.add(fragment);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pagerAdapter = new OrderSoldListPagerAdapter(getSupportFragmentManager(),fragments);
        // With four fragments the limit is 3, so every tab stays created while the user swipes
        // instead of being rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        switch (orderStatusType){
            case 2:
                viewPager.setCurrentItem(0);
                break;
            case 5:
                viewPager.setCurrentItem(1);
                break;
            case 6:
                viewPager.setCurrentItem(2);

                break;
            default:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.activity_back_btn:
            // 点击“返回”
            goBack();
            break;
        case R.id.activity_operation_btn:
            // 点击“客服”
            WebPageLauncher.openCustomerService(OrderSoldActivity.this);
            // Logs the customer-service tap as an analytics event after the page is opened.
            AppUtil.trackEvent("order_kefu_shouhou");
            break;
		}
	}

	@Override
	public void onBackPressed() {
		// A registered handler takes over the back press completely; goBack runs only when none is
		// set.
		if (backPressHandler != null) {
			backPressHandler.onBack();
		} else {
			goBack();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
			// For targets at API level 5 or above, the press is only marked for tracking and the
			// key is consumed, so the back action is left to the matching key-up; older targets
			// act on the press right away.
			if(this.getApplicationInfo().targetSdkVersion >= 5) {
				event.startTracking();
			} else {
				this.onBackPressed();
			}

            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

	/**
	 * Optional override for back handling; it is null until setBackPressHandler is called, and
	 * passing null clears it again.
	 */
	private GameInfoActivity.OnBackListener backPressHandler;
	private OrderSoldListFragment afterSaleFragment;

	public void setBackPressHandler(GameInfoActivity.OnBackListener handler) {
		backPressHandler = handler;
	}

	@Override
	public void onAfterSaleStateChanged(boolean isOn) {

	}
}
