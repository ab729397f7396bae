/*
 * Turns a list of ViewDataItem rows into the usable-voucher list's views. The item's type picks
 * both the view type and how its data is cast. A type 2 row becomes a voucher card that opens that
 * voucher's detail screen. Every other type becomes a column of tappable text links built by
 * linksView, fed {title, url} pairs gathered by addLinks and, for type 0, from the banners. The
 * adapter only reads the list, so whoever changes it must call notifyDataSetChanged.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherListModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.TextLinkByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.base.util.StringUtil;

/**
 * The usable vouchers. Row types: 0 the header (banners and text links), 1 help with the history
 * link, 2 a voucher (opens its detail), 3 where to take vouchers when there are none.
 */
class VoucherUsableAdapter extends BaseAdapter {

    private final Context context;
    private final List<ViewDataItem> items;

    VoucherUsableAdapter(Context context, List<ViewDataItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, so each item's type has to lie in 0..3
        // or the ListView's view recycling breaks.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataItem item = items.get(position);
        if (item.getType() == 2) {
            final MyVoucherListModel.Coupon coupon = (MyVoucherListModel.Coupon) item.getData();
            // A recycled view is always of the same view type, so a non-null convertView here is
            // already a voucher card.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.txt_name)).setText(coupon.getName());
            ((TextView) convertView.findViewById(R.id.txt_amount)).setText(
                    StringUtil.getDoubleWithoutPointZero(coupon.getBalance()) + context.getString(R.string.yuan));
            ((TextView) convertView.findViewById(R.id.txt_time)).setText(coupon.getEnd_time());
            // Hidden on every bind, so a usable voucher's card shows neither button.
            convertView.findViewById(R.id.btn_jihuo).setVisibility(View.GONE);
            convertView.findViewById(R.id.btn_sell).setVisibility(View.GONE);
            // The listener is replaced on each bind, so a recycled card opens the coupon it now
            // shows, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyVoucherDetailActivity.class);
                    // The keys coupon_id and coupon_name must match what MyVoucherDetailActivity
                    // reads.
                    intent.putExtra("coupon_id", coupon.getCoupon_id());
                    intent.putExtra("coupon_name", coupon.getName());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
        // Type 1, and any type not handled below, keeps this list empty.
        List<String[]> links = new ArrayList<String[]>();
        if (item.getType() == 0) {
            MyVoucherListModel model = (MyVoucherListModel) item.getData();
            // Banners come first, as {name, link}, and a null slider list adds none; text links
            // follow them.
            if (model.getHead_slider_list() != null) {
                for (BannerByTagModel banner : model.getHead_slider_list()) {
                    links.add(new String[]{banner.getName(), banner.getLink()});
                }
            }
            addLinks(links, model.getText_link_list());
        } else if (item.getType() == 3) {
            // For type 3 the item's data is the list of text links itself, hence the unchecked
            // cast.
            addLinks(links, (List<TextLinkByTagModel.TextLink>) item.getData());
        }
        // Only type 1 shows the history entry. For example, a type 0 item with two banners and one
        // text link gives three links and no history.
        return linksView(context, convertView, parent, item.getType() == 1, links);
    }

    /**
     * Appends {title, link} for each text link, in order; a null list adds nothing.
     */
    static void addLinks(List<String[]> links, List<TextLinkByTagModel.TextLink> textLinks) {
        if (textLinks != null) {
            for (TextLinkByTagModel.TextLink link : textLinks) {
                links.add(new String[]{link.getTitle(), link.getLink()});
            }
        }
    }

    /** a row of links ({title, url}), each opening its page; with the history entry on top when asked */
    static View linksView(final Context context, View convertView, ViewGroup parent, boolean history,
            List<String[]> links) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_links, parent, false);
        }
        // The history click is set on every bind, even when the entry is hidden, and a hidden view
        // takes no taps.
        View historyView = convertView.findViewById(R.id.txt_history);
        historyView.setVisibility(history ? View.VISIBLE : View.GONE);
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MyVoucherHistoryListActivity.class));
            }
        });
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout_links);
        // A recycled row still holds the last bind's link views; without clearing, links would
        // pile up on each scroll.
        layout.removeAllViews();
        for (final String[] link : links) {
            TextView view = new TextView(context);
            view.setText(link[0]);
            // These padding values are in pixels.
            view.setPadding(0, 8, 0, 8);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the url first, then the title.
                    WebPageLauncher.open(context, link[1], link[0]);
                }
            });
            layout.addView(view);
        }
        return convertView;
    }
}
