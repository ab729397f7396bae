package cn.fendedex.assistant.activity.homepage.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * The page views a RecyclingPagerAdapter has let go, by view type and position, to be handed out
 * again: the one of the same position first, else any of the type.
 */
class ViewRecycler {

    private SparseArray<View>[] scrapViews;

    @SuppressWarnings("unchecked")
    void setViewTypeCount(int viewTypeCount) {
        scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
    }

    void clear() {
        for (SparseArray<View> views : scrapViews) {
            views.clear();
        }
    }

    /** a view let go of the type, or null */
    View getScrapView(int position, int viewType) {
        SparseArray<View> views = scrapViews[viewType];
        int index = views.indexOfKey(position);
        if (index < 0) {
            index = views.size() - 1;
        }
        if (index < 0) {
            return null;
        }
        View view = views.valueAt(index);
        views.removeAt(index);
        return view;
    }

    void addScrapView(View view, int position, int viewType) {
        scrapViews[viewType].put(position, view);
    }
}
