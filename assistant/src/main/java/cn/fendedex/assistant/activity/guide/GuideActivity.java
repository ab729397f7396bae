/*
 * Shows a swipeable series of guide images with a row of dot indicators, and a button that leaves
 * the guide. onCreate picks the image list, then builds one ImageView page and one dot per image
 * in the same order, and gives the pages to a ViewPager through the inner adapter. Page changes,
 * page clicks and the button are handled by separate listener classes that each receive this
 * activity, so they can work on its pager, dot and button fields.
 */
package cn.fendedex.assistant.activity.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity
{

	ViewPager viewPager;
	Button guideButton;

	int[] guideImageIds;
	ArrayList<View> pageViews;


	private LinearLayout pointLayout;  // 放圆点的View


	ImageView [] pointViews; // 放圆点的View的数组



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		guideButton = (Button) findViewById(R.id.guide_btn);
		pointLayout = (LinearLayout) findViewById(R.id.pointLayout);
		// With the extra guide enabled there are three pages; otherwise the middle image is left
		// out, giving two. The array length sets the number of pages, dots and pointViews slots.
		if(AppUtil.isExtraGuideEnabled()){
			guideImageIds = new int[] { R.drawable.guide_0, R.drawable.guide_1,
					R.drawable.guide_2 };
		}else {
			guideImageIds = new int[] { R.drawable.guide_0, R.drawable.guide_2 };
		}
		pageViews = new ArrayList<View>();
		pointViews = new ImageView[guideImageIds.length];
		createPages();
		createPoints();
		setupPager();
		setupGuideButton();
		// With one page or none there is nothing to swipe, so the button shows at once and the dot
		// row is hidden.
		if (guideImageIds.length <= 1)
		{
			guideButton.setVisibility(View.VISIBLE);
			pointLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 新建分页
	 */
	private void createPages()
	{
		for (int i = 0; i < guideImageIds.length; i++)
		{
			ImageView guide_Imageview = new ImageView(this);
			guide_Imageview.setBackgroundResource(guideImageIds[i]);
			// Each page's view id is its drawable id, which differs from page to page.
			guide_Imageview.setId(guideImageIds[i]);
			guide_Imageview.setOnClickListener(new GuidePageClickListener(this));
			pageViews.add(guide_Imageview);
		}
	}

	/**
	 * 新建圆点
	 */
	private void createPoints()
	{
		// 设置小圆点imageview的参数
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// All dots share this one LayoutParams: 12dp square with 3dp margins left and right, so
		// neighbouring dots sit 6dp apart.
		layoutParams.width = AppUtil.dpToPx(12);
		layoutParams.height = AppUtil.dpToPx(12);

		layoutParams.setMargins(AppUtil.dpToPx(3), 0, AppUtil.dpToPx(3), 0);

		// 循环取得小点图片
		for (int i = 0; i < guideImageIds.length; i++)
		{
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(layoutParams);

			pointViews[i] = imageView;

			// Only the first dot starts focused, matching the pager's starting page 0.
			if (i == 0)
			{
				// 默认选中第一张图片
				pointViews[i].setBackgroundResource(R.drawable.dot_rb_focused);
			} else
			{
				pointViews[i].setBackgroundResource(R.drawable.dot_rb_normal);
			}

			// 将小点放入到布局中
			pointLayout.addView(pointViews[i]);
		}
	}

	private void setupPager()
	{
		MyPageAdapter pageAdapter = new MyPageAdapter(pageViews);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	private void setupGuideButton()
	{
		guideButton.setOnClickListener(new EnterAppClickListener(this));
	}

	/**
	 * Serves the prebuilt page views; each position's view is also its item key, which is why
	 * isViewFromObject compares by identity.
	 */
	public class MyPageAdapter extends PagerAdapter
	{

		private List<View> pages;

		public MyPageAdapter(List<View> pages)
		{
			this.pages = pages;
		}

		@Override
		public int getCount()
		{
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Only detaches the view; the list keeps it, so the same instance is attached again
			// when its page comes back.
			container.removeView(pages.get(position));
		}

	}

}
