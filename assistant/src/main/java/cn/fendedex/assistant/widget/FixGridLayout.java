/*
 * Places children in a grid of equal cells set by setChildWidth and setChildHeight: each child is
 * measured to exactly one cell, the column count comes from the width, and children fill the rows
 * left to right from the top-left corner.
 */
package cn.fendedex.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, each child the same set size, as many to a row as fit.
 */
public class FixGridLayout extends ViewGroup {

    private int childWidth;
    private int childHeight;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read at the next measure and layout; neither setter asks for one itself.
     */
    public void setChildWidth(int childWidth) {
        this.childWidth = childWidth;
    }

    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    /**
     * A width of 1000 with cells 300 wide gives 3 columns; a narrower width, or a cell width of
     * zero or less, gives 1.
     */
    private int columns(int width) {
        return childWidth <= 0 ? 1 : Math.max(1, width / childWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        // Rounds up: 7 children in 3 columns give 3 rows, and the height of 3 cells is then fitted
        // to the parent's spec.
        int rows = (getChildCount() + columns(width) - 1) / columns(width);
        setMeasuredDimension(width, resolveSize(rows * childHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % columns) * childWidth;
            int top = (i / columns) * childHeight;
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }
}
