/*
 * Adapter for a RecyclerView of banners laid out with item_recyclerview_yuyue: each row shows the
 * banner's image from its URL and, when a URL exists, gets a YuYueBannerClickListener built from
 * this adapter and that banner.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecyclerViewHomeYuYueAdapter extends RecyclerView.Adapter<RecyclerViewHomeYuYueAdapter.ViewHolder> {
    Context context;
    String imageTag;
    private LayoutInflater inflater;
    /**
     * Kept as the list passed in; the item count is read from it on every call, so its size must
     * match what the view was last notified of.
     */
    private List<BannerByTagModel> banners;

    public RecyclerViewHomeYuYueAdapter(Context context, List<BannerByTagModel> data, String imageTag) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.banners=data;
        this.imageTag = imageTag;
    }

    @Override
    public RecyclerViewHomeYuYueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_recyclerview_yuyue,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // Looking the drawee view up at creation keeps onBindViewHolder free of view lookups on
        // each rebind.
        holder.image=(SimpleDraweeView)view.findViewById(R.id.img_game_info);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHomeYuYueAdapter.ViewHolder holder, int position) {
        BannerByTagModel bannerVo = banners.get(position);
        String imageUrl = bannerVo.getImage_url();
        // Clears both image and click listener when the URL is null or empty.
        if (imageUrl != null && !imageUrl.equals("")) {
            final Uri uri=Uri.parse(imageUrl);
            holder.image.setImageURI(uri);
            holder.image.setOnClickListener(new YuYueBannerClickListener(this,bannerVo));
        } else {
            // A recycled holder still carries the previous row's image and listener, so both are
            // reset here; otherwise a row with an empty URL could open another row's banner.
            holder.image.setImageURI((Uri) null);
            holder.image.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView image;
        public ViewHolder(View view){
            super(view);
        }
    }

}
