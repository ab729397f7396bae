/*
 * Base pager adapter that reuses pages: destroyed pages are kept in a ViewRecycler by view type,
 * and instantiateItem hands one back to the subclass's createView as convertView, which may be
 * null.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

  static final int NO_VIEW_TYPE = -1;

  private final ViewRecycler recycler;

  public RecyclingPagerAdapter() {
    this(new ViewRecycler());
  }

  RecyclingPagerAdapter(ViewRecycler viewRecycler) {
    recycler = viewRecycler;
    // getViewTypeCount runs from this constructor, before a subclass's own fields are set, so an
    // override must not read them.
    recycler.setViewTypeCount(getViewTypeCount());
  }

  @Override
  public void notifyDataSetChanged() {
    // Dropped first so pages built for the old data are not reused after it changes.
    recycler.clear();
    super.notifyDataSetChanged();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    int viewType = getItemViewType(position);
    View view = null;
    if (viewType != NO_VIEW_TYPE) {
      view = recycler.getScrapView(position,viewType);
    }
    Log.e("XX","YYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYY");
    view = createView(position, view, container);
    container.addView(view);
    // The page itself is the key object, which isViewFromObject compares by identity.
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    int viewType = getItemViewType(position);
    if (viewType != NO_VIEW_TYPE) {
      recycler.addScrapView((View) object,position,viewType);
    }
  }

  @Override
  public final boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  public int getViewTypeCount() {
    return 1;
  }

  public int getItemViewType(int position) {
    return 0;
  }

  public abstract View createView(int position, View convertView, ViewGroup container);

}
