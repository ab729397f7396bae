/*
 * Builds the discovery page as a flat list of typed rows from one config response, shown in a
 * pull-to-refresh list. onSuccess rebuilds newItems from the head banner, middle nav and bottom
 * nav, copies it into items, sorts items with DiscoveryTypeComparator and refreshes the adapter.
 * Row types are integers: 0 head banner, 1 one per middle nav entry, 2 after the middle nav, 3 and
 * 5 around the bottom nav, and 4 one per group of up to four bottom nav entries. The adapter's
 * display type comes from UserSession and can change later through updateDisplayType.
 */
package cn.fendedex.assistant.activity.homepage;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.homepage.adapter.DiscoveryAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.DiscoveryModel;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoveryFragment extends  BaseFragment implements ResponseCallback {

    private ImageButton backButton, serviceButton;
    private TextView titleView;
    private PullToRefreshMyListView refreshList;
    private MyListView listView;
    private DiscoveryAdapter adapter;
    /**
     * The adapter was built with this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ViewDataItem> items = new ArrayList<ViewDataItem>();
    /**
     * Scratch list filled while parsing, so items changes only after the whole response is turned
     * into rows.
     */
    private List<ViewDataItem> newItems = new ArrayList<ViewDataItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_discovery, container, false);
        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        backButton = (ImageButton) rootView.findViewById(R.id.activity_back_btn);
        backButton.setVisibility(View.GONE);
        titleView = (TextView) rootView.findViewById(R.id.activity_title);
        titleView.setText(getActivity().getString(R.string.faxianpindao));

        serviceButton = (ImageButton) rootView.findViewById(R.id.btn_title_bar_kefu);
        serviceButton.setVisibility(View.GONE);
        refreshList = (PullToRefreshMyListView) rootView.findViewById(R.id.listview_pull_refresh_list);
        refreshList.setScrollingWhileRefreshingEnabled(true);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setOnRefreshListener(new DiscoveryRefreshListener(this));
        listView = refreshList.getRefreshableView();
        // ColorDrawable(0) is fully transparent, so tapped rows show no selector highlight.
        listView.setSelector(new ColorDrawable(0));

        adapter = new DiscoveryAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        adapter.setDisplayType(UserSession.getDisplayType());

        showLoading();
        // The first load shows the loading view and sends the config request here; later reloads
        // go through the refresh listener.
        new ActivityConfigRequest(this).send();
    }

    public void onRefreshComplete() {
        refreshList.onRefreshComplete();
    }

    /**
     * Passes the new type to the adapter and redraws; the type is not saved to UserSession here.
     */
    public void updateDisplayType(int type) {
        adapter.setDisplayType(type);
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing is done here; loading and refresh state are cleared in onSuccess and onError.
     */
    @Override
    public void onFinish(int requestId, Object... requestParams) {
    }

    @Override
    public void onSuccess(int requestId, Object resObj, Object... requestParams) throws Exception {
        switch (requestId) {
            // Only this request id is handled; a response with any other id leaves the loading
            // view and refresh state as they are.
            case 878745656 :
                destroyLoading();
                refreshList.onRefreshComplete();
                DiscoveryModel discoveryModel= (DiscoveryModel) resObj;
                newItems.clear();
                // The order of these calls sets the row order before sorting: head banner, middle
                // nav, bottom nav.
                addHeadBanner(discoveryModel.getHead_banner());
                addMiddleNav(discoveryModel.getMiddle_nav());
                addBottomNav(discoveryModel.getBottom_nav());

                items.clear();
                items.addAll(newItems);

                // Collections.sort is stable, so rows the comparator ranks equal keep the order in
                // which they were added.
                sortItems();

                adapter.notifyDataSetChanged();

                break;
        }
    }

    private void sortItems() {
        Collections.sort(items, new DiscoveryTypeComparator(this));
    }


    // 底部导航按每行4个分组
    private void addBottomNav(List<BannerByTagModel> list){
        // The whole bottom section, including its type 3 and type 5 rows, is added only when the
        // list has entries.
        if (list!= null && list.size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(3);
            item.setData("");
            newItems.add(item);

            // modeCount is size divided by 4, rounded up. Example: 10 entries give 10 / 4 = 2 plus
            // 1 for the remainder 2, so 3 rows holding indices 0-3, 4-7 and 8-9.
            int modeCount = list.size() / 4
                    + (list.size() % 4 > 0 ? 1 : 0);
            int size = list.size();
            ViewDataItem mode = null;
            for (int i = 0; i < modeCount; i++) {
                // Index of the group's first entry, always below size; the next three are added
                // only while under size, so the last row may hold one to three entries.
                int model = i * 4;
                int first = model + 1;
                int second = first + 1;
                int third = second + 1;
                List<BannerByTagModel> modes = new ArrayList<BannerByTagModel>();
                modes.add(list.get(model));
                if (first < size) {
                    modes.add(list.get(first));
                }
                if (second < size) {
                    modes.add(list.get(second));
                }
                if (third < size) {
                    modes.add(list.get(third));
                }

                mode = new ViewDataItem();
                mode.setType(4);
                mode.setData(modes);
                newItems.add(mode);
            }

            item = new ViewDataItem();
            item.setType(5);
            item.setData("");
            newItems.add(item);
        }
    }

    private void addMiddleNav(List<BannerByTagModel> list) {
        // One type 1 row per entry; the type 2 row below is added even when the list is null or
        // empty.
        if (list!= null && list.size() > 0) {
            for (BannerByTagModel model: list){
                ViewDataItem item = new ViewDataItem();
                item.setType(1);
                item.setData(model);
                newItems.add(item);
            }
        }
        ViewDataItem item = new ViewDataItem();
        item.setType(2);
        item.setData("");
        newItems.add(item);
    }


    private void addHeadBanner(List<BannerByTagModel> list) {
        // Always adds exactly one type 0 row, whose data is the whole list, or null when the list
        // is null or empty.
        ViewDataItem item = new ViewDataItem();
        item.setType(0);
        if (list != null && list.size() > 0) {
            item.setData(list);
        } else {
            item.setData(null);
        }

        newItems.add(item);
    }

    @Override
    public void onError(int requestId, Exception ex, Object... requestParams) {
        // Handles every request id alike: clears loading, ends the refresh and shows the message;
        // items stay unchanged, so earlier rows remain on screen.
        destroyLoading();
        refreshList.onRefreshComplete();
        AppUtil.showToast(ex.getMessage());
    }

}
