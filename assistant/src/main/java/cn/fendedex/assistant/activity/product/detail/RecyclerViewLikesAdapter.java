/*
 * Binds guess-you-like games into a RecyclerView, showing each game's picture and name. Tapping
 * the icon goes through LikeClickListener.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.product.GetGameDetailModel;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecyclerViewLikesAdapter extends RecyclerView.Adapter<RecyclerViewLikesAdapter.ViewHolder> {

	private LayoutInflater inflater;
	
	private List<GetGameDetailModel.UserLikes> likes;
	Context context;
	
	public RecyclerViewLikesAdapter(Context context, List<GetGameDetailModel.UserLikes> likes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.likes = likes;
	}
	
	/**
	 * Views are looked up once in onCreateViewHolder and cached here for reuse across binds.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView icon;
		TextView name;
		
		public ViewHolder(View itemView) {
			super(itemView);
		}
		
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View contentView = inflater.inflate(R.layout.item_recyclerview_gameinfo_likes, parent, false);
		
		ViewHolder holder = new ViewHolder(contentView);
		
		holder.icon = (SimpleDraweeView) contentView.findViewById(R.id.img_game_icon);
		holder.name = (TextView) contentView.findViewById(R.id.txt_game_name);
		
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		
		final GetGameDetailModel.UserLikes gameLike = likes.get(position);
		// A null or empty picture clears the icon, so a recycled row does not show an earlier
		// game's image.
		if (gameLike.getGame_pic() != null && !gameLike.getGame_pic().equals("")) {
			Uri uri = Uri.parse(gameLike.getGame_pic());
			holder.icon.setImageURI(uri);
		} else {
			holder.icon.setImageURI((Uri) null);
		}
		// The name is set on every bind, whether or not there is a picture.
		holder.name.setText(gameLike.getGame_name());
		
		// Only the icon is clickable. The listener is rebuilt on each bind, so recycled rows point
		// to their current game.
		holder.icon.setOnClickListener(new LikeClickListener(this, gameLike));
		
	}

	@Override
	public int getItemCount() {
		// The count comes straight from the list given to the constructor, which must be non-null.
		// It is held by reference, so changes need a notify call.
		return likes.size();
	}

	
}
