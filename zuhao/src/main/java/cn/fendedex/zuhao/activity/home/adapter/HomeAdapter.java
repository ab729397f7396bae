/*
 * Shows the home screen as one RecyclerView list of mixed rows. Each DataItem in the list carries
 * a type constant: getItemViewType returns it, onCreateViewHolder turns it into a holder subclass
 * with its own layout, and onBindViewHolder hands that same DataItem to the holder's
 * bindViewHolder. The list is held by reference, not copied, so a HomeViewProcesser filling the
 * same list changes what this adapter reports, and the RecyclerView picks up the change once it is
 * told the data changed.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<MyRecyclerViewHolder> {

    /**
     * Row type codes stored in each DataItem and returned by getItemViewType; HomeItemDecoration
     * also compares against TYPE_VIP. The values only need to be distinct.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_NAV = 1;
    public static final int TYPE_NOTICE = 2;
    public static final int TYPE_TITLE = 3;
    public static final int TYPE_HOT_LEFT = 4;
    public static final int TYPE_HOT_RIGHT = 5;
    public static final int TYPE_MORE = 6;
    public static final int TYPE_VIP_BANNER = 7;
    public static final int TYPE_VIP = 8;
    public static final int TYPE_GAME_PRO = 9;
    public static final int TYPE_VIP_PRO = 10;
    public static final int TYPE_ANNO_TITLE = 11;
    public static final int TYPE_ANNO = 12;
    public static final int TYPE_NEWCOMER = 13;
    public static final int TYPE_USERCOUPON = 14;
    public static final int TYPE_ACT_ANNO = 15;
    public static final int TYPE_BOTTOM_TEMP = 20;

    /**
     * Passed to every holder; it also supplies the LayoutInflater built once in the constructor.
     */
    private BaseActivity activity;
    private List<DataItem> datas;
    private LayoutInflater mInflater;
    /**
     * Handed only to the two notice holders, for TYPE_NOTICE and TYPE_ACT_ANNO.
     */
    private Handler handler;

    public HomeAdapter(BaseActivity activity, Handler handler, List<DataItem> datas) {
        this.activity = activity;
        this.handler = handler;
        this.datas = datas;
        this.mInflater = LayoutInflater.from(activity);
    }

    /**
     * Builds a holder for the type from getItemViewType. TYPE_HOT_LEFT and TYPE_HOT_RIGHT share a
     * holder class but inflate different layouts, TYPE_GAME_PRO and TYPE_VIP_PRO share both class
     * and layout, and TYPE_NOTICE and TYPE_ACT_ANNO share a layout with different holders.
     * Inflating with attachToRoot false leaves attaching to RecyclerView. Every type
     * HomeViewProcesser emits has a case; any other value leaves holdView null.
     */
    @Override
    public MyRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        MyRecyclerViewHolder holdView = null;
        switch (viewType) {

            case TYPE_BOTTOM_TEMP:
                holdView = new ViewHolderBottomTemp(mInflater.inflate(R.layout.item_home_bottom_temp, parent, false), activity);
                break;
            case TYPE_BANNER:
                holdView = new ViewHolderBannerMsg(mInflater.inflate(R.layout.item_home_banner_msg, parent, false), activity);
                break;
            case TYPE_VIP_BANNER:
                holdView = new ViewHolderBanner(mInflater.inflate(R.layout.item_home_banner_vip, parent, false), activity);
                break;

            case TYPE_NAV:
                holdView = new ViewHolderNav(mInflater.inflate(R.layout.item_home_nav, parent, false), activity);
                break;
            case TYPE_NOTICE:
                holdView = new ViewHolderNotice(mInflater.inflate(R.layout.item_home_notice, parent, false), activity, handler);
                break;
            case TYPE_TITLE:
                holdView = new ViewHolderTitle(mInflater.inflate(R.layout.item_home_title, parent, false), activity);
                break;
            case TYPE_HOT_LEFT:
                holdView = new ViewHolderHotGame(mInflater.inflate(R.layout.item_home_hot_left, parent, false), activity);
                break;
            case TYPE_HOT_RIGHT:
                holdView = new ViewHolderHotGame(mInflater.inflate(R.layout.item_home_hot_right, parent, false), activity);
                break;
            case TYPE_MORE:
                holdView = new ViewHolderMore(mInflater.inflate(R.layout.item_home_more, parent, false), activity);
                break;
            case TYPE_VIP:
                holdView = new ViewHolderVip(mInflater.inflate(R.layout.item_home_vip, parent, false), activity);
                break;
            case TYPE_GAME_PRO:
            case TYPE_VIP_PRO:
                holdView = new ViewHolderGamePro(mInflater.inflate(R.layout.item_home_game_pro, parent, false), activity);
                break;
            case TYPE_ANNO_TITLE:
                holdView = new ViewHolderTitle2(mInflater.inflate(R.layout.item_home_title2, parent, false), activity);
                break;
            case TYPE_ANNO:
                holdView = new ViewHolderAnno(mInflater.inflate(R.layout.item_home_anno, parent, false), activity);
                break;
            case TYPE_NEWCOMER:
                holdView = new ViewHolderNewComer(mInflater.inflate(R.layout.item_home_newcomer, parent, false), activity);
                break;
            case TYPE_USERCOUPON:
                holdView = new ViewHolderUserCoupon(mInflater.inflate(R.layout.item_home_user_coupon, parent, false), activity);
                break;
            case TYPE_ACT_ANNO:
                holdView = new ViewHolderNoticeAnno(mInflater.inflate(R.layout.item_home_notice, parent, false), activity, handler);
                break;
        }
        return holdView;
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        // The position indexes the same list getItemViewType read, so the holder built for this
        // row's type gets this row's DataItem; a TYPE_VIP row, for example, reaches a
        // ViewHolderVip.
        DataItem item = datas.get(position);
        holder.bindViewHolder(item);
        // Logs the holder's runtime class on each bind, pairing with the "new" log in
        // MyRecyclerViewHolder to tell creation from reuse.
        Log.d(holder.getClass().getSimpleName(), "onBind");
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }


    @Override
    public int getItemCount() {
        // Counts every row, including the bottom row HomeViewProcesser always appends for a
        // non-null model.
        return datas.size();
    }

}
