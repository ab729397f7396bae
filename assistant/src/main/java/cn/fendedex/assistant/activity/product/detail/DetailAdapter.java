/*
 * Builds each row of the game detail tab from the GetGameDetailModel carried by that row's
 * ViewDataItem, choosing the view by the item's type. The rows for types 1 to 6 are made fresh on
 * each call rather than recycled. Text rows share one padded white TextView style, and image rows
 * share one horizontal RecyclerView strip. The hub calls onDestroyed so that the ad carousel's
 * auto-scroll stops along with it.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.GetGameDetailModel;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.ViewFlow;

/**
 * The rows of the detail tab: 0 a spacer as tall as the hub's header, 1 the download, 2 what the
 * game offers (subscribing, taking an account), 3 the screenshots, 4 the trading notice, 5 the ads
 * (a carousel, stopped with the hub), 6 the games users also liked.
 */
public class DetailAdapter extends ProductListAdapter implements GameInfoActivity.OnDestroyListener {

	private final GameInfoActivity activity;
	private ViewPager viewPager;
	/**
	 * The ad carousel most recently built; it is kept so it can be stopped when it is rebuilt or
	 * when the hub is destroyed.
	 */
	private ViewFlow adFlow;

	public DetailAdapter(GameInfoActivity activity, List<ViewDataItem> items, String gameId) {
		super(activity, items, null);
		this.activity = activity;
	}

	/** the hub's pager, which holds this tab */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public int getViewTypeCount() {
		// Covers types 0 to 6; Android requires every type the adapter reports to be below this
		// count.
		return 7;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataItem item = items.get(position);
		// The data is cast before the switch, so every row here must hold a GetGameDetailModel or
		// null, or the cast fails.
		GetGameDetailModel model = (GetGameDetailModel) item.getData();
		switch (item.getType()) {
		case 1:
			final String downloadUrl = model.getDownload_url();
			// A null URL and an empty URL both count as no download: the row then reads 暂无下载 and
			// gets no click listener.
			TextView download = text(downloadUrl != null && !downloadUrl.isEmpty() ? "下载游戏" : "暂无下载");
			if (downloadUrl != null && !downloadUrl.isEmpty()) {
				download.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						WebPageLauncher.open(activity, downloadUrl, "下载游戏");
					}
				});
			}
			return download;
		case 2:
			// Each true flag adds its phrase; with both flags false, the row is an empty padded
			// bar.
			return text((model.isCan_subscribe() ? "可预约新区 " : "") + (model.isCan_take_account() ? "可免费领号" : ""));
		case 3:
			return strip(new RecyclerViewImgAdapter(activity, model.getImage_list()), 120);
		case 4:
			return text("所有交易由平台担保，请勿与卖家私下交易");
		case 5:
			// A new carousel is built on every bind, so the previous one's auto-scroll is stopped
			// first to keep only one running.
			if (adFlow != null) {
				adFlow.stopAutoFlow();
			}
			adFlow = new ViewFlow(activity);
			for (final BannerByTagModel ad : model.getAd()) {
				SimpleDraweeView picture = new SimpleDraweeView(activity);
				if (ad.getImage_url() != null) {
					picture.setImageURI(Uri.parse(ad.getImage_url()));
				}
				picture.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						WebPageLauncher.open(activity, ad.getLink(), ad.getName());
					}
				});
				adFlow.addView(picture);
			}
			// AbsListView.LayoutParams is used because the view goes directly into the list; the
			// height is fixed at 100 dp.
			adFlow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(100)));
			adFlow.startAutoFlow();
			return adFlow;
		case 6:
			return strip(new RecyclerViewLikesAdapter(activity, model.getGuess_user_like()), 90);
		default:
			// Type 0, the spacer, and any type outside 1 to 6 fall back to the base class's view.
			return super.getView(position, convertView, parent);
		}
	}

	private TextView text(String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setPadding(AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12));
		view.setBackgroundColor(0xFFFFFFFF);
		return view;
	}

	/** a horizontal strip of the adapter's items */
	private RecyclerView strip(RecyclerView.Adapter<?> adapter, int heightDp) {
		RecyclerView strip = new RecyclerView(activity);
		strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		strip.setAdapter(adapter);
		// The height is given in dp and converted here; for example, 120 for screenshots and 90
		// for liked games.
		strip.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(heightDp)));
		return strip;
	}

	/**
	 * Only the latest carousel needs stopping, because each earlier one was stopped when it was
	 * replaced.
	 */
	@Override
	public void onDestroyed() {
		if (adFlow != null) {
			adFlow.stopAutoFlow();
		}
	}
}
