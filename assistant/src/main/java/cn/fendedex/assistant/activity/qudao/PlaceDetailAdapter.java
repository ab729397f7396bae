/*
 * Renders one official channel's page on top of PlaceListAdapter, reusing its context and its
 * title() and product() helpers. The row's ViewDataItem type picks the view, and each call
 * inflates a new one. Types 1 and 3 share one five-cell grid whose cells are chosen by element
 * class: a banner opens its web page, a game opens its info page, anything else leaves the cell
 * blank. The type 2 title opens the channel's game list.
 */
package cn.fendedex.assistant.activity.qudao;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.game.Game8868Activity;
import cn.fendedex.assistant.activity.homepage.adapter.DiscoveryAdapter;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * An official channel's rows: type 0 its name, 1 its banners, 2 the title of its games (all of
 * them in the channel's game list), 3 up to four games (each opens its accounts in the channel),
 * 4 the title of the goods, 5 a recommended account.
 */
class PlaceDetailAdapter extends PlaceListAdapter {

	/**
	 * Kept here as well because the parent's reference is private. It is the same list object.
	 */
	private final List<ViewDataItem> items;
	private final String channelId;

	PlaceDetailAdapter(Activity context, List<ViewDataItem> items, String channelId) {
		super(context, items);
		this.items = items;
		this.channelId = channelId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataItem item = items.get(position);
		switch (item.getType()) {
			case 0:
				// The shared title row is reused, and its text is then replaced with the channel's
				// name from the AccountHomeModel.
				TextView name = (TextView) title(parent, R.string.guanfangqudao);
				name.setText(((AccountHomeModel) item.getData()).getOfficial_ch_name());
				return name;
			case 1:
			case 3:
				// Read as List<?> because the same grid serves banners (type 1) and games (type
				// 3).
				List<?> data = (List<?>) item.getData();
				View row = LayoutInflater.from(context).inflate(R.layout.item_cells, parent, false);
				// Cells 0 to 4. Indexes past the data's size get null and are drawn blank, so 3
				// games leave cells 3 and 4 empty.
				for (int i = 0; i < 5; i++) {
					Object o = i < data.size() ? data.get(i) : null;
					if (o instanceof BannerByTagModel) {
						final BannerByTagModel banner = (BannerByTagModel) o;
						DiscoveryAdapter.cell(row, i, 4, banner.getImage_url(), banner.getName()).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								WebPageLauncher.open(context, banner.getLink(), banner.getName());
							}
						});
					} else if (o instanceof Game) {
						final Game game = (Game) o;
						DiscoveryAdapter.cell(row, i, 4, game.icon, game.fullname).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The game id and full name are passed along with the type and
								// official flags.
								context.startActivity(new Intent(context, GameInfoActivity.class).putExtra("gameId", game.id)
										.putExtra("gameName", game.fullname).putExtra("type", 4).putExtra("official", true));
							}
						});
					} else {
						DiscoveryAdapter.cell(row, i, 4, null, null);
					}
				}
				return row;
			case 2:
				View games = title(parent, R.string.remenyouxi);
				games.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The channel's id goes along, so the game list opened is this channel's.
						context.startActivity(new Intent(context, Game8868Activity.class)
								.putExtra("position", "official_channel").putExtra("channelId", channelId));
					}
				});
				return games;
			case 4:
				return title(parent, R.string.tuijianshangpin);
			// Types 5 and up, and any type not listed, must carry ProductInfoModel data, or the
			// cast fails.
			default:
				return product(parent, (ProductInfoModel) item.getData());
		}
	}
}
