/*
 * Builds each row of the account home from a typed ViewDataItem. A row is a sliding banner strip,
 * a row of equal-width text cells that each start an activity, or a section title; type 6 is the
 * product row the superclass draws. Rows of types 0 to 5 are created fresh on every call and never
 * reuse convertView. Each cell captures a ready Intent when it is built, so a tap only starts it.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.game.GameListActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.activity.qudao.PlaceDetailActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.vo.model.account.PlaceModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.ViewFlow;

/**
 * The account home's rows: 0 the banners, 1 and 2 the official channels (a tap opens the
 * channel), 3 and 4 the hot games, four slots a row (a game opens its account tab, the empty slot
 * the account game list), 5 and 6 the recommended accounts (one opens its detail).
 */
public class AccountAdapter extends ProductListAdapter {

	/**
	 * Indexed by item type. Only the entries at 1, 3 and 5 are reached, through the default
	 * branch; the empty strings fill the slots of types that are drawn elsewhere.
	 */
	private static final String[] TITLES = {"", "官方合作渠道", "", "热门游戏", "", "推荐账号"};

	public AccountAdapter(Activity activity, List<ViewDataItem> items, MyListView listView) {
		super(activity, items, GoodsInfoActivity.class);
	}

	@Override
	public int getViewTypeCount() {
		// Item types run from 0 to 6, hence seven view types. Any other type goes to the default
		// branch, and the title lookup there only works within this range.
		return 7;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataItem item = items.get(position);
		switch (item.getType()) {
		case 0:
			ViewFlow flow = new ViewFlow(activity);
			// Each banner becomes one picture page. A banner without an image URL still gets a
			// page and its click handler, just without a picture.
			for (final BannerByTagModel banner : (List<BannerByTagModel>) item.getData()) {
				SimpleDraweeView picture = new SimpleDraweeView(activity);
				if (banner.getImage_url() != null) {
					picture.setImageURI(Uri.parse(banner.getImage_url()));
				}
				picture.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						WebPageLauncher.open(activity, banner.getLink(), banner.getName());
					}
				});
				flow.addView(picture);
			}
			// The flow is a direct child of the list, so it takes list layout params with a fixed
			// height of 140dp.
			flow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(140)));
			flow.startAutoFlow();
			return flow;
		case 2:
			LinearLayout places = row();
			for (final PlaceModel place : (List<PlaceModel>) item.getData()) {
				places.addView(cell(place.getName(), new Intent(activity, PlaceDetailActivity.class)
						.putExtra("channelId", place.getChannel_id()).putExtra("channelName", place.getName())));
			}
			return places;
		case 4:
			LinearLayout games = row();
			for (Game game : (List<Game>) item.getData()) {
				// A null entry in the game list stands for the "more games" slot. It opens the
				// game list with type 4 instead of a single game's page.
				games.addView(game == null ? cell("更多游戏", new Intent(activity, GameListActivity.class).putExtra("type", 4))
						: cell(game.fullname, new Intent(activity, GameInfoActivity.class).putExtra("type", 4)
								.putExtra("gameId", game.id).putExtra("gameName", game.fullname)
								.putExtra("game_image_url", game.icon)));
			}
			return games;
		case 6:
			return super.getView(position, convertView, parent);
		default:
			TextView title = new TextView(activity);
			title.setText(TITLES[item.getType()]);
			title.setPadding(AppUtil.dpToPx(12), AppUtil.dpToPx(10), AppUtil.dpToPx(12), AppUtil.dpToPx(4));
			return title;
		}
	}

	private LinearLayout row() {
		LinearLayout row = new LinearLayout(activity);
		row.setBackgroundColor(0xFFFFFFFF);
		return row;
	}

	/** one slot of a row, a tap on which starts the intent */
	private TextView cell(String text, final Intent intent) {
		TextView cell = new TextView(activity);
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, AppUtil.dpToPx(12), 0, AppUtil.dpToPx(12));
		// Zero width with weight 1 splits the row evenly among its cells. For example, three games
		// plus the null slot each get a quarter of the width.
		cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(intent);
			}
		});
		return cell;
	}
}
