/*
 * Builds every row fresh in getView from its ViewDataItem, switching on the item's type;
 * convertView is never reused. The static cell helper, which HomepageAdapter also calls, fills one
 * of the five cells of an item_cells row. link attaches a click that opens an entry through
 * WebPageLauncher. displayType is set from outside and only takes effect at the next getView.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.ViewFlow;

/**
 * The discovery channel's rows: type 0 the head banners (none: an empty row), 1 an entry (with
 * its image in display type 0, its name alone in the others), 2 the space after the entries,
 * 3 the title of the bottom entries, 4 up to four of them, 5 the end. Each entry opens its link.
 */
public class DiscoveryAdapter extends BaseAdapter {

    /**
     * Ids of the five cells in item_cells, indexed 0 to 4; cell throws
     * ArrayIndexOutOfBoundsException for an index of 5 or more.
     */
    static final int[] CELLS = {R.id.cell_1, R.id.cell_2, R.id.cell_3, R.id.cell_4, R.id.cell_5};

    private final Activity context;
    private final List<ViewDataItem> items;
    /**
     * Defaults to 0, the display type that shows entry icons.
     */
    private int displayType;

    public DiscoveryAdapter(Activity context, List<ViewDataItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /** the cell at the index of a row (cells beyond the count hidden, empty ones kept as space) */
    public static View cell(View row, int index, int count, String image, String name) {
        // The row must be inflated from a layout that holds all five cell ids and an icon and name
        // inside each.
        View cell = row.findViewById(CELLS[index]);
        // With count 4: index 4 is GONE; index 2 with a null name is INVISIBLE, keeping its space
        // so the others stay aligned; index 1 with a name is VISIBLE.
        cell.setVisibility(index >= count ? View.GONE : name == null ? View.INVISIBLE : View.VISIBLE);
        ((SimpleDraweeView) cell.findViewById(R.id.img_game_icon)).setImageURI(image);
        ((TextView) cell.findViewById(R.id.txt_game_name)).setText(name);
        return cell;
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

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataItem item = items.get(position);
        switch (item.getType()) {
            case 0:
                ViewFlow flow = new ViewFlow(context);
                List<BannerByTagModel> banners = (List<BannerByTagModel>) item.getData();
                // The banner row is a third of the screen width high, e.g. 360 px on a 1080 px
                // screen; a null list makes it 0 px high, an empty row.
                flow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        banners == null ? 0 : context.getResources().getDisplayMetrics().widthPixels / 3));
                // The null check sits in the loop condition, so a null list adds no images.
                for (int i = 0; banners != null && i < banners.size(); i++) {
                    SimpleDraweeView image = new SimpleDraweeView(context);
                    image.setImageURI(banners.get(i).getImage_url());
                    flow.addView(link(image, banners.get(i)));
                }
                flow.startAutoFlow();
                return flow;
            case 1:
                BannerByTagModel entry = (BannerByTagModel) item.getData();
                View row = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
                SimpleDraweeView icon = (SimpleDraweeView) row.findViewById(R.id.img_game_icon);
                // Only display type 0 shows the icon; the image is loaded either way.
                icon.setVisibility(displayType == 0 ? View.VISIBLE : View.GONE);
                icon.setImageURI(entry.getImage_url());
                ((TextView) row.findViewById(R.id.txt_game_name)).setText(entry.getName());
                return link(row, entry);
            case 4:
                List<BannerByTagModel> entries = (List<BannerByTagModel>) item.getData();
                View cells = LayoutInflater.from(context).inflate(R.layout.item_cells, parent, false);
                // All five cells are walked but count 4 hides the fifth, so at most four entries
                // show; entries must not be null.
                for (int i = 0; i < 5; i++) {
                    BannerByTagModel cellEntry = i < entries.size() ? entries.get(i) : null;
                    View cell = cell(cells, i, 4, cellEntry == null ? null : cellEntry.getImage_url(),
                            cellEntry == null ? null : cellEntry.getName());
                    // Empty cells get no click listener, so tapping a blank space does nothing.
                    if (cellEntry != null) {
                        link(cell, cellEntry);
                    }
                }
                return cells;
            case 3:
                TextView title = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
                title.setText(R.string.chakangengduo);
                return title;
            case 5:
                return LayoutInflater.from(context).inflate(R.layout.no_more_data_layout, parent, false);
            // Type 2 and any type not listed become a blank 10 dp spacer.
            default:
                View space = new View(context);
                space.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(10)));
                return space;
        }
    }

    /**
     * The entry is captured as final, so each view opens its own link and name.
     */
    private View link(View view, final BannerByTagModel entry) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.open(context, entry.getLink(), entry.getName());
            }
        });
        return view;
    }
}
