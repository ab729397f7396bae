/*
 * Shows a swipeable sequence of full-screen guide images with a row of dot indicators beneath
 * them. Tapping an image moves to the next page, and tapping the last one opens MainActivity and
 * closes the guide. onCreate first fixes the image list, then builds one page view and one dot per
 * image, then attaches the adapter and a page listener that keeps the dots in step with the pager.
 * viewlist, pointarr and imgArray share the same indexing, so page i, dot i and image i always
 * correspond.
 */
package cn.fendedex.zuhao.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class  GuideActivity extends Activity {

    private ViewPager viewPager;

    private int[] imgArray;

    private ArrayList<View> viewlist;

    private Button guideBtn;

    private ImageView[] pointarr;
    private LinearLayout pointLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep the default
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        setContentView(R.layout.activity_guide);

        viewPager = (ViewPager)findViewById(R.id.viewpager);

        imgArray = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

        viewlist = new ArrayList<View>();

        pointLayout = (LinearLayout)findViewById(R.id.pointLayout);
        // One dot per image, so the dot array and the pager pages match one to one.
        pointarr = new ImageView[imgArray.length];

        // Order matters: viewlist must be filled before initViewPager hands it to the adapter, and
        // pointarr must be filled before any page-selected callback indexes into it.
        initImages();
        initPoint();
        initViewPager();
    }

    private void initImages() {
        for (int i = 0; i < imgArray.length; i++) {
            ImageView iv = new ImageView(this);
             iv.setBackgroundResource(imgArray[i]);
             // Reuses the drawable resource id as the view id.
             iv.setId(imgArray[i]);
             //加入切换事件
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos =viewPager.getCurrentItem();
                    // With 3 images, a tap on page 0 or 1 animates to the next page. A tap on page
                    // 2 (length - 1) starts MainActivity, and finish removes the guide from the
                    // back stack.
                    if(pos<imgArray.length-1){
                        viewPager.setCurrentItem(pos+1,true);
                    }else{
                        Intent intent=new Intent(GuideActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
             viewlist.add(iv);
        }
    }

    private void initPoint() {
        // A single 8dp square params object with 3dp side margins is shared by every dot. dipToPx
        // converts the sizes to pixels.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                FendedexApp.dipToPx(8), FendedexApp.dipToPx(8));
        layoutparams.setMargins(FendedexApp.dipToPx( 3), 0, FendedexApp.dipToPx(3), 0);

        for (int i = 0; i < imgArray.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(layoutparams);
            pointarr[i] = iv;
            // The first dot starts focused to match the pager's starting page 0.
            if (i == 0) {
                pointarr[i].setBackgroundResource(R.drawable.dot_rb_focused);
            } else {
                pointarr[i].setBackgroundResource(R.drawable.dot_rb_normal);

            }
            pointLayout.addView(pointarr[i]);
        }

    }

    private void initViewPager() {
        MyPageAdapter mpa = new MyPageAdapter(viewlist);
        viewPager.setAdapter(mpa);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each pass re-marks the selected dot as focused and resets any other dot to
                // normal, so only dot position ends up focused. For example, position 1 of 3
                // leaves dots 0 and 2 normal.
                for (int i = 0; i < pointarr.length; i++) {
                    pointarr[position].setBackgroundResource(R.drawable.dot_rb_focused);
                    if (position != i) {
                        pointarr[i].setBackgroundResource(R.drawable.dot_rb_normal);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves a fixed list of prebuilt views with no recycling. instantiateItem attaches the view
     * for a position and returns that same view as the page key. destroyItem removes it again by
     * position.
     */
    public class MyPageAdapter extends PagerAdapter {

        private List<View> viewlist;

        public MyPageAdapter(List<View> viewlist) {
            this.viewlist = viewlist;
        }

        @Override
        public int getCount() {
            return viewlist.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(viewlist.get(position));
            return viewlist.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewlist.get(position));

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so identity comparison is enough.
            return view == object;
        }

    }
}
