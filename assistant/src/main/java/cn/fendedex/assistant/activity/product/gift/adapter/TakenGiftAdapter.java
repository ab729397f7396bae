/*
 * Lists gifts one row each. The static giftView binds a single gift to an item_gift layout and is
 * shared with GiftPackageAdapter, while WaitGiftAdapter extends this class to add a delete button.
 * The row's date field shows 礼包码： and the code when the gift has a code, and otherwise 剩余 and the
 * remaining count.
 */
package cn.fendedex.assistant.activity.product.gift.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.gift.Gift;

/**
 * The gifts the user took, each with its code.
 */
public class TakenGiftAdapter extends BaseAdapter {

	protected final LayoutInflater inflater;
	/**
	 * Holds the caller's list as given in the constructor, but holds a private copy after
	 * setGifts.
	 */
	protected List<Gift> gifts;

	public TakenGiftAdapter(Activity activity, List<Gift> gifts) {
		this.inflater = LayoutInflater.from(activity);
		this.gifts = gifts;
	}

	public void setGifts(List<Gift> gifts) {
		// The copy keeps later changes to the caller's list out of the adapter; a null argument
		// throws here.
		this.gifts = new ArrayList<Gift>(gifts);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return giftView(inflater, convertView, parent, gifts.get(position));
	}

	/** one gift: the game's picture, the title, the content, and the code or what is left */
	public static View giftView(LayoutInflater inflater, View convertView, ViewGroup parent, Gift gift) {
		// A recycled row is reused as is; its icon, title, description and date are all
		// overwritten below, so none of the previous gift's data stays.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_gift, parent, false);
		// With no picture the icon is cleared with a null URI, so a recycled row does not keep the
		// previous gift's image.
		if (gift.getGame_pic() != null) {
			((SimpleDraweeView) view.findViewById(R.id.sdv_icon)).setImageURI(Uri.parse(gift.getGame_pic()));
		} else {
			((SimpleDraweeView) view.findViewById(R.id.sdv_icon)).setImageURI((Uri) null);
		}
		((TextView) view.findViewById(R.id.txt_title)).setText(gift.getTitle());
		((TextView) view.findViewById(R.id.txt_desc)).setText(gift.getContent());
		((TextView) view.findViewById(R.id.txt_date)).setText(gift.getCode() != null ? "礼包码：" + gift.getCode()
				: "剩余 " + gift.getRemain());
		return view;
	}
}
