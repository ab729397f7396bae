/*
 * Draws divider lines for home list rows and gives VIP rows spacing that depends on their column.
 * onDraw paints a line under and a line to the right of every visible child with one drawable,
 * while getItemOffsets adds offsets only for TYPE_VIP rows.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeItemDecoration extends RecyclerView.ItemDecoration{

    private Drawable mDivider;
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private int px;

    public HomeItemDecoration(Context context, int dividerColor, int px) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.px = px;
        // A nonzero color gives a solid ColorDrawable; 0 falls back to the theme's listDivider
        // drawable. The drawable is read before recycle, since a recycled TypedArray must not be
        // used.
        if (dividerColor != 0){
            mDivider = new ColorDrawable(dividerColor);
        } else {
            mDivider = a.getDrawable(0);
        }
        a.recycle();
    }

    /**
     * 绘制分割线
     * @param c
     * @param view
     * @param state
     */
    @Override
    public void onDraw(Canvas c, RecyclerView view, RecyclerView.State state) {
        drawHorizontal(c, view);
        drawVertical(c, view);
    }


    /**
     * 画水平分割线
     * @param c
     * @param parent
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The horizontal line spans the child and its side margins plus one divider width, so
            // it reaches the vertical line drawn past the child's right edge.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 画垂面分割线,其实就是换下坐标.
     * @param c
     * @param parent
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical line starts just past the right margin and covers the child's height
            // including its vertical margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 设置需要偏移矩阵偏移量
     * @param outRect
     * @param itemPosition
     * @param parent
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Reads the row type through the adapter, so the RecyclerView must already have one set.
        int viewType = parent.getAdapter().getItemViewType(itemPosition);
        if (viewType == HomeAdapter.TYPE_VIP){
            // Columns cycle every 4 rows counted from position 2. With px 20: column 0 gets left
            // 20 and right 10, columns 1 and 2 get 10 on both sides, column 3 gets left 10 and
            // right 20. Neighbouring cells thus add up to a 20 gap, matching the outer edges, and
            // every VIP row gets 20 on top.
            int column = (itemPosition - 2) % 4;
            if (column == 0){
                outRect.set(px, px, px/2, 0);
            } else if (column == 1){
                outRect.set(px/2, px, px/2, 0);
            } else if (column == 2){
                outRect.set(px/2, px, px/2, 0);
            } else {
                outRect.set(px/2, px, px, 0);
            }
        }
    }

}
