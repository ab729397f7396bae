/*
 * Feeds banner images to a RecyclerView: each item inflates item_recycler_home_img, loads the
 * banner's image URL into a drawee view and attaches a banner click listener, and the item count
 * follows the size of the list passed in.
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

public class RecyclerViewHomeImgAdapter extends RecyclerView.Adapter<RecyclerViewHomeImgAdapter.ViewHolder> {
    Context context;
    String imageTag;
    private LayoutInflater inflater;
    /**
     * Held by reference, so getItemCount reflects later changes to the caller's list once the
     * adapter is notified.
     */
    private List<BannerByTagModel> banners;

    public RecyclerViewHomeImgAdapter(Context context,List<BannerByTagModel> data,String imageTag) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.banners=data;
        this.imageTag = imageTag;
    }

    @Override
    public RecyclerViewHomeImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_recycler_home_img,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // The image view is found once per holder here, so binding a recycled holder needs no
        // lookup.
        holder.image=(SimpleDraweeView)view.findViewById(R.id.img_game_info);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHomeImgAdapter.ViewHolder holder, int position) {
        BannerByTagModel bannerVo = banners.get(position);
        String imageUrl = bannerVo.getImage_url();
        // A null or empty URL clears the image and the click listener.
        if (imageUrl != null && !imageUrl.equals("")) {
            final Uri uri=Uri.parse(imageUrl);
            holder.image.setImageURI(uri);
            holder.image.setOnClickListener(new ImgBannerClickListener(this,bannerVo));
        } else {
            // Holders are reused across positions, so without this reset a banner with no URL
            // would show the image and click target of whichever banner last used the holder.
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
