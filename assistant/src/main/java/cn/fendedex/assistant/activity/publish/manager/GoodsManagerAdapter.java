/*
 * Binds the user's listings for one tab. The list is the fragment's own object, not a copy, so the
 * fragment's changes show once the adapter is notified. Each row shows title, price, game and
 * status text, and its buttons depend on status and type. Edit or view opens a form through the
 * fragment so the result returns there under REQUEST_EDIT. Put on sale goes through the
 * OnProductActionListener set by the owner, and share opens the share panel with the listing's web
 * page.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.publish.account.AccountPublishActivity;
import cn.fendedex.assistant.activity.publish.coin.GameCoinSoldEditActivity;
import cn.fendedex.assistant.http.vo.model.product.MyProductInfoModel;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.StringUtil;

/**
 * The user's listings of a tab. An account or coin listing opens its form: to edit it, or only to
 * view it once sold. One on sale can be shared; one off sale can be put on sale again.
 */
class GoodsManagerAdapter extends BaseAdapter {

	/** what the rows ask of the tab */
	interface OnProductActionListener {
		void reloadFirstPage();

		/**
		 * Receives the listing's need_auth flag and its id when the put-on-sale button is tapped.
		 */
		void verifyAndAuth(boolean authToken, String productId);
	}

	/**
	 * Compared with getStatus(). A status outside these three values shows neither the put-on-sale
	 * button nor the share button.
	 */
	static final int STATUS_ON_SHELF = 0;
	static final int STATUS_SOLD = 1;
	static final int STATUS_OFF_SHELF = -1;

	private final GoodsManagerActivity activity;
	private final GoodsSoldFragment fragment;
	/**
	 * The same object the fragment fills page by page. getCount and getView read it live.
	 */
	private final List<MyProductInfoModel> products;
	/**
	 * Must be set before any put-on-sale button is tapped, since the click calls it with no null
	 * check.
	 */
	private OnProductActionListener listener;

	GoodsManagerAdapter(GoodsManagerActivity activity, GoodsSoldFragment fragment, List<MyProductInfoModel> products,
			int statusType) {
		this.activity = activity;
		this.fragment = fragment;
		this.products = products;
	}

	void setOnProductActionListener(OnProductActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused, and every text, visibility and click listener is set again
			// below, so it keeps nothing from its previous listing.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_goods_manager, parent, false);
		}
		// The price is shown through getDoubleWithoutPointZero behind a "￥" sign.
		final MyProductInfoModel product = products.get(position);
		((TextView) convertView.findViewById(R.id.txt_title)).setText(product.getProduct_title());
		((TextView) convertView.findViewById(R.id.txt_price)).setText(
				"￥" + StringUtil.getDoubleWithoutPointZero(product.getProduct_price()));
		((TextView) convertView.findViewById(R.id.txt_game)).setText(product.getGame_name());
		((TextView) convertView.findViewById(R.id.txt_status)).setText(product.getStatus_desc());
		// Only product types "3" and "1" show the edit button. Type "2" (equipment) and others
		// hide it.
		boolean editable = "3".equals(product.getProduct_type_id()) || "1".equals(product.getProduct_type_id());
		View editButton = convertView.findViewById(R.id.btn_edit);
		editButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		((TextView) editButton).setText(product.getStatus() == STATUS_SOLD ? R.string.chakan : R.string.bianji);
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openForm(product);
			}
		});
		View shelveButton = convertView.findViewById(R.id.btn_shelve);
		// Shown only when the status is STATUS_OFF_SHELF.
		shelveButton.setVisibility(product.getStatus() == STATUS_OFF_SHELF ? View.VISIBLE : View.GONE);
		shelveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.verifyAndAuth(product.isNeed_auth(), product.getProduct_id());
			}
		});
		View shareButton = convertView.findViewById(R.id.btn_share);
		// Shown only when the status is STATUS_ON_SHELF.
		shareButton.setVisibility(product.getStatus() == STATUS_ON_SHELF ? View.VISIBLE : View.GONE);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The web base URL, "product/detail.html" and the listing's id form the link. An
				// id of 42 gives the base followed by "product/detail.html?product_id=42".
				UMWeb web = new UMWeb(UserSession.getWebBaseUrl() + "product/detail.html?product_id="
						+ product.getProduct_id());
				web.setTitle(product.getProduct_title());
				new ShareAction(activity).withMedia(web).open();
			}
		});
		return convertView;
	}

	private void openForm(MyProductInfoModel product) {
		// Sold listings open their form read-only.
		boolean sold = product.getStatus() == STATUS_SOLD;
		Intent intent;
		// Type "3" opens the account form with its subtype. openForm is reached only from the edit
		// button, which is visible only for types "3" and "1", so the else branch serves type "1",
		// the coin form.
		if ("3".equals(product.getProduct_type_id())) {
			intent = new Intent(activity, AccountPublishActivity.class);
			intent.putExtra("subtype_id", product.getProduct_subtype_id());
			intent.putExtra("subtype_name", product.getProduct_subtype_name());
			intent.putExtra("read_only", sold);
		} else {
			intent = new Intent(activity, GameCoinSoldEditActivity.class);
			intent.putExtra("isIntercept", sold);
		}
		intent.putExtra("game_id", product.getGame_id());
		intent.putExtra("game_name", product.getGame_name());
		intent.putExtra("product_id", product.getProduct_id());
		intent.putExtra("support_db", product.isSupport_db());
		// Started from the fragment, not the activity, so the fragment's onActivityResult receives
		// REQUEST_EDIT.
		fragment.startActivityForResult(intent, GoodsSoldFragment.REQUEST_EDIT);
	}
}
