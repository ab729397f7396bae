/*
 * Draws each reserved gift row the same way as TakenGiftAdapter, then shows the row's
 * txt_from_where view and makes it a delete button that passes that row's gift to the
 * OnDeleteListener. Taps made before a listener is set do nothing.
 */
package cn.fendedex.assistant.activity.product.gift.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.gift.GiftPackageWaitFragment;
import cn.fendedex.assistant.entity.gift.Gift;

/**
 * The gifts the user reserved, each with a delete button that reports it to the listener.
 */
public class WaitGiftAdapter extends TakenGiftAdapter {

	private OnDeleteListener listener;

	public WaitGiftAdapter(GiftPackageWaitFragment fragment, List<Gift> gifts) {
		super(fragment.getActivity(), gifts);
	}

	public void setOnDeleteListener(OnDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The gift is read fresh on every bind and captured by the click listener, so a recycled
		// row's button reports the gift it shows now.
		final Gift gift = gifts.get(position);
		View delete = view.findViewById(R.id.txt_from_where);
		delete.setVisibility(View.VISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDelete(gift);
				}
			}
		});
		return view;
	}

	public interface OnDeleteListener {
		void onDelete(Gift gift);
	}
}
