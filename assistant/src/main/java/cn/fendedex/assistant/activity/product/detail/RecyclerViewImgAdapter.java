/*
 * Binds a list of image URL strings into a RecyclerView, one image per row, with each image
 * tappable through ImageClickListener.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.assistant.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecyclerViewImgAdapter extends RecyclerView.Adapter<RecyclerViewImgAdapter.ViewHolder>{
	
	Context context;
	private LayoutInflater inflater;
	
	List<String> imageUrls;

	public RecyclerViewImgAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageUrls = imageUrls;
	}
	
	/**
	 * image is filled in by onCreateViewHolder, not by the constructor, so holders are only
	 * complete when built there.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder{
		
		SimpleDraweeView image;
		
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View contentView = inflater.inflate(R.layout.recyclerview_item_img, parent, false);
		
		ViewHolder holder = new ViewHolder(contentView);
		
		holder.image = (SimpleDraweeView) contentView.findViewById(R.id.img_game_info);
		
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// imageUrls is held by reference, so the caller must call a notify method after changing
		// it.
		final String image = imageUrls.get(position);
		// For a null or empty URL, the image and click listener are cleared.
		if (image != null && !image.equals("")) {
			Uri uri = Uri.parse(image);
			holder.image.setImageURI(uri);
			
			// The listener gets the adapter, URL and position, and is replaced on every bind so a
			// recycled view never keeps an earlier row's target.
			holder.image.setOnClickListener(new ImageClickListener(this, image, position));
		} else {
			holder.image.setImageURI((Uri) null);
			holder.image.setOnClickListener(null);
		}
	}

	@Override
	public int getItemCount() {
		return imageUrls.size();
	}

}
