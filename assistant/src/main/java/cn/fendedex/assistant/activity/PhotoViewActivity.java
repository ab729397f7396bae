/*
 * Shows images passed in the launching intent, either as one zoomable photo or as a paged gallery.
 * In gallery mode the "urls" list feeds an ImagePageAdapter, the pager opens at the "pos" page,
 * and a page-change listener follows paging. When the official-screener flag is set and a screener
 * list is present, a marker entry is added to the end of the URLs and a pull-from-end listener is
 * attached. The left, right and close listeners are each given this activity, which lets them
 * reach its package-visible fields such as currentPos, imageUrls and viewPager.
 */
package cn.fendedex.assistant.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.account.adapter.ImagePageAdapter;
import cn.fendedex.assistant.widget.ViewPagerFixed;
import cn.fendedex.assistant.widget.library.PhotoDraweeView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullTorefreshHorizontalScrollView;

import java.util.List;

public class PhotoViewActivity extends BaseActivity{
	PhotoDraweeView photoView;
	ViewPagerFixed viewPager;
	private RelativeLayout singleLayout;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private ImageView closeImage;
	PullTorefreshHorizontalScrollView scrollView;
	/**
	 * currentPos holds the index of the gallery page on screen and starts at the intent's "pos"
	 * value.
	 */
	int currentPos=0,pageIndex=0;
	/**
	 * Display height in pixels less 25 dp, computed once in onCreate and used as the pager's fixed
	 * height.
	 */
	private int pagerHeight;
	ImagePageAdapter imageAdapter;
	List<String> imageUrls;
	List<String> screenerList;
	boolean isMore;
	/**
	 * Marker string appended to imageUrls in place of a URL, so the adapter gets one extra page
	 * after the real images.
	 */
	public static final String SCREENER_TAG = "OficalScreener";
	boolean isOfficialScreener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_info_images_view);

		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		pagerHeight = point.y - AppUtil.dpToPx(25);

		String imageUrl = getIntent().getStringExtra("image_url");
		isMore= getIntent().getBooleanExtra("isMore", false);
		isOfficialScreener = getIntent().getBooleanExtra("isOficalScreener", false);

		viewPager=(ViewPagerFixed)findViewById(R.id.view_pager);
		closeImage = (ImageView)findViewById(R.id.img_finish);
		photoView = (PhotoDraweeView) findViewById(R.id.image_view);
		singleLayout = (RelativeLayout)findViewById(R.id.layout_single);
		leftButton = (ImageButton)findViewById(R.id.left);
		rightButton = (ImageButton)findViewById(R.id.right);
		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		scrollView = (PullTorefreshHorizontalScrollView)findViewById(R.id.viewpager_scroll);
		// Scrolling is turned off and only the end is pullable, so this container serves just the
		// pull gesture past the last page.
		scrollView.setScrollEnabled(false);
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		//设置viewpager的高度
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,pagerHeight);
		viewPager.setLayoutParams(params);

		if(isMore){
			imageUrls = getIntent().getStringArrayListExtra("urls");
			screenerList = getIntent().getStringArrayListExtra("screenerList");
			int pos = getIntent().getIntExtra("pos", 0);
			// With a null or empty list, neither view's visibility is changed and the layout's
			// defaults stay in effect.
			if(imageUrls!= null && imageUrls.size() > 0){
				// Without a screener list the flag is forced off, so no marker page is added and
				// no pull listener is attached, whatever the intent asked.
				if(screenerList == null){
					isOfficialScreener = false;
				}
				if(isOfficialScreener){
					scrollView.setOnRefreshListener(new ScreenerPullListener(this));
					// The marker is added after the real URLs, so with 3 URLs the pages are 0 to 3
					// and page 3 is the marker.
					imageUrls.add(SCREENER_TAG);
				}
				viewPager.setVisibility(View.VISIBLE);
				singleLayout.setVisibility(View.GONE);
				imageAdapter = new ImagePageAdapter(this,imageUrls);
				viewPager.setAdapter(imageAdapter);
				// currentPos is set directly because the page-change listener is attached only
				// after this initial selection.
				viewPager.setCurrentItem(pos);
				currentPos = pos;
				viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
			}
		}else {
			singleLayout.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			// A null or empty URL leaves the single photo view without an image.
			if (imageUrl != null && !imageUrl.equals("")) {
				photoView.setPhotoUri(imageUrl,null);
			}
		}
		closeImage.setOnClickListener(new CloseViewerClickListener(this));
		closeImage.setVisibility(View.VISIBLE);

	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so both listeners
	 * exist when onCreate registers them.
	 */
	private View.OnClickListener leftClickListener = new PreviousImageClickListener(this);

	private View.OnClickListener rightClickListener = new NextImageClickListener(this);

	public List<String> getScreenerList() {
		return screenerList;
	}

}
