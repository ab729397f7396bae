/*
 * Draws a copy of the header for the section at the top over the list's children, and lets the
 * next header push that copy up as it arrives. Headers are rows whose view type the adapter marks
 * as pinned. The copy is fetched from the adapter and kept until the section changes.
 */
package cn.fendedex.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section headers stay pinned at the top while their section scrolls under them;
 * the adapter says which view types are headers.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinnedView;
    /**
     * Adapter position of the cached pinnedView; -1 means there is none yet.
     */
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // After a data change, positions may point to other items, so the cached header is rebuilt
        // on the next draw.
        pinnedPosition = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the header lands on top of them.
        super.dispatchDraw(canvas);
        int section = currentSection();
        if (section < 0 || getChildCount() == 0) {
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            pinnedView = getAdapter().getView(section, section == pinnedPosition ? pinnedView : null, this);
            pinnedPosition = section;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        // Full inner width and free height, so the header takes its own height.
        pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        int offset = pushOffset(pinnedView.getMeasuredHeight());
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        canvas.restore();
    }

    /** the header of the section at the top, -1 when there is none */
    private int currentSection() {
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter)) {
            return -1;
        }
        // Walks back from the first visible row to the nearest pinned one: with headers at 0 and 5
        // and row 3 at the top, section 0 is pinned.
        for (int position = getFirstVisiblePosition(); position >= 0; position--) {
            if (position < adapter.getCount()
                    && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position))) {
                return position;
            }
        }
        return -1;
    }

    /** the next header pushes the pinned one up as it arrives */
    private int pushOffset(int pinnedHeight) {
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        for (int i = 1; i < getChildCount(); i++) {
            int position = getFirstVisiblePosition() + i;
            if (position < adapter.getCount() && adapter.isItemViewTypePinned(adapter.getItemViewType(position))) {
                int top = getChildAt(i).getTop();
                // Only the nearest header counts: a pinned height of 40 with the next header's top
                // at 30 gives -10, which draws the pinned copy 10 px higher.
                return top < pinnedHeight ? top - pinnedHeight : 0;
            }
        }
        return 0;
    }
}
