/*
 * Builds one equal-width tab per adapter page inside a horizontal scroll view and keeps it in step
 * with a ViewPager. setViewPager installs the strip's own page listener on the pager. That
 * listener records the scroll position, scrolls the strip, recolours the selected tab and forwards
 * every event to the listener given here. onDraw reads the recorded position and offset to slide
 * the indicator bar between two tabs.
 */
package cn.fendedex.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs of a ViewPager, one a page titled by the adapter's page title: a tab tap shows its
 * page, and a line under the tabs follows the pages as they scroll. The pager's page changes are
 * handed on to the listener set here.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    static final int INDICATOR_COLOR = Color.parseColor("#ff5a00");
    static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Holds the tabs only, so a tab's child index equals its page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    /**
     * Fraction, from 0 to 1, of the way from currentPosition's page to the next, as the pager
     * reports while scrolling.
     */
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width so the weighted tabs share that
        // width.
        setFillViewport(true);
        // Lets onDraw run so the indicator gets drawn.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels: at density 3 the bar is 6 px high and each tab has 36 px of
        // padding on each side.
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(INDICATOR_COLOR);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any page listener already on the pager, so other code that needs page events
        // must set it on this strip instead.
        pager.setOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /** builds the tabs again from the pager's adapter */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Needs setViewPager to have run first; a pager with no adapter yields no tabs.
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed per tab, so tapping tab i shows page i.
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void updateTabStyles() {
        // Colours the pager's current tab with the indicator colour and every other tab with the
        // text colour.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == pager.getCurrentItem() ? INDICATOR_COLOR : TEXT_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // While scrolling toward the next page, the bar slides by the offset: tab 1 at 100–200,
        // tab 2 at 200–300 and offset 0.25 give 125–225. The last tab has no next tab, so the bar
        // stays under it.
        if (currentPositionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // Keeps the current tab in view, scrolled to its left edge less one tab padding.
                smoothScrollTo(tabsContainer.getChildAt(position).getLeft() - tabPadding, 0);
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // A settled page has no offset, so the bar rests fully under the selected tab.
            currentPositionOffset = 0;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
