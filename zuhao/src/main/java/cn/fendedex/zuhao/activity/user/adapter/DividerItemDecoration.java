/*
 * Draws a fixed-size divider after each item of a linearly laid out RecyclerView and reserves the
 * matching gap. The constructor picks the drawable: a ColorDrawable when color is nonzero,
 * otherwise the theme's listDivider. getItemOffsets reserves px pixels below each item in vertical
 * lists or to its right in horizontal lists. onDraw paints the drawable into that gap, spanning
 * the parent's padded width or height.
 */
package cn.fendedex.zuhao.activity.user.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The theme attribute read as the fallback divider when no color is given.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;

    /**
     * The gap in pixels between items; sidePx is the outer margin that horizontal lists use at
     * both ends.
     */
    private int px;
    private int sidePx;
    private int color = 0;

    public DividerItemDecoration(Context context, int orientation, int px, int color) {
        // The typed array is recycled right after use; the drawable is read from it only when
        // color is 0.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.px = px;
        this.sidePx = px;
        this.color = color;
        // A color of 0 selects the theme divider, so a fully transparent black cannot be requested
        // through this parameter.
        if(color != 0) {
            mDivider = new ColorDrawable(this.color);
        }else{
            mDivider = a.getDrawable(0);
        }
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Same as the four-argument constructor, except that the horizontal outer margin can differ
     * from the gap between items.
     */
    public DividerItemDecoration(Context context, int orientation, int px, int sidePx, int color) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.px = px;
        this.sidePx = sidePx;
        this.color = color;
        if(color != 0) {
            mDivider = new ColorDrawable(this.color);
        }else{
            mDivider = a.getDrawable(0);
        }
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted; any other value
        // throws IllegalArgumentException.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Any orientation other than vertical draws horizontally; setOrientation already limits it
        // to the two allowed values.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);

        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only children currently attached are visited, so dividers are drawn just for items on
        // screen.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The divider starts past the child's bottom margin, where the px gap reserved by
            // getItemOffsets begins.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + px;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Mirrors drawVertical sideways: the divider starts at the child's right edge plus its
            // right margin and is px wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + px;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        if (mOrientation == VERTICAL_LIST) {
            // Vertical lists reserve px below every item, including the last one.
            outRect.set(0, 0, 0, px);
        } else {
            // Horizontal lists use sidePx as the outer margin of the first and last items
            if(itemPosition == 0){
                outRect.set(this.sidePx, 0, px, 0);
            }else if(itemPosition == parent.getAdapter().getItemCount() -1){
                outRect.set(0, 0, this.sidePx, 0);
            }else {
                outRect.set(0, 0, px, 0);
            }
        }
    }
}
