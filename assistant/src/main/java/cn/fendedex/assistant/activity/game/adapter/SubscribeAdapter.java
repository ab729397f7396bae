/*
 * Adapter that draws each SubscribeGame as a row with icon, name, text fields, an optional
 * subscribe_desc line, up to three screenshots and one action button. It reads the list the
 * activity passes in by reference, so the caller's changes show after notifyDataSetChanged.
 * getView reuses row views through SubscribeViewHolder and rebinds each field on every call. That
 * includes the button's text, colour, background and click listener, which depend on subscription
 * state, whether the package is installed and whether a download URL exists. openGameInfo opens
 * the detail screen for one game.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.http.vo.model.game.SubscribeGame;
import cn.fendedex.assistant.util.PackageUtil;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.common.FendedexApplication;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 预约活动页适配器
 */
public class SubscribeAdapter extends BaseAdapter {

    /**
     * An Activity rather than any Context, so openGameInfo can start a screen without a new-task
     * flag.
     */
    Activity context;
    List<SubscribeGame> games;

    public SubscribeAdapter(Activity context, List<SubscribeGame> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return games == null ? 0 : games.size();
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    public SubscribeGame getGame(int position) {
        // No bounds check, so position must be below getCount().
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SubscribeViewHolder holder = null;
        // Inflated once per row view; the holder kept as its tag spares id lookups when the row is
        // recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yuyue, null);
            holder = new SubscribeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubscribeViewHolder) convertView.getTag();
        }

        final SubscribeGame game = getGame(position);
        // A null entry skips all binding, so a recycled row keeps whatever it last showed.
        if (game != null) {
            // With no game_pic the icon is cleared, so a recycled row does not keep the previous
            // game's image.
            if (game.game_pic != null) {
                holder.imgGameIcon.setImageURI(Uri.parse(game.game_pic));
            } else {
                holder.imgGameIcon.setImageURI((Uri) null);
            }
            holder.txtGameName.setText(game.game_name);
            holder.txtDesc.setText(game.bottom_txt);
            holder.txtShoufariqi.setText(game.first_publish_date);
            // The count goes in as a string format argument, so subscribe_count 120 passes "120";
            // the application context supplies the resource.
            holder.txtYuyuerenshu.setText(FendedexApplication.getContext().getString(R.string.yiyourenyuyue, game.subscribe_count + ""));
            // When StringUtil.isEmpty reports empty, the whole line is hidden, so a recycled row
            // cannot show stale text.
            if (StringUtil.isEmpty(game.subscribe_desc)) {
                holder.layoutFuli.setVisibility(View.GONE);
            } else {
                holder.txtFuli.setText(game.subscribe_desc);
                holder.layoutFuli.setVisibility(View.VISIBLE);
            }


            // A null list hides the strip without clearing its three images.
            if (game.image_list == null) {
                holder.layoutImgs.setVisibility(View.GONE);
            } else {

                // At most three screenshots are shown and extra entries are ignored. An empty
                // array still shows layoutImgs, and a missing, null or empty entry clears that image.
                if (game.image_list.length > 0 && StringUtil.isNotEmpty(game.image_list[0])) {
                    holder.imgYouxijietuFirst.setImageURI(Uri.parse(game.image_list[0]));
                } else {
                    holder.imgYouxijietuFirst.setImageURI((Uri) null);
                }
                if (game.image_list.length > 1 && StringUtil.isNotEmpty(game.image_list[1])) {
                    holder.imgYouxijietuSecond.setImageURI(Uri.parse(game.image_list[1]));
                } else {
                    holder.imgYouxijietuSecond.setImageURI((Uri) null);
                }
                if (game.image_list.length > 2 && StringUtil.isNotEmpty(game.image_list[2])) {
                    holder.imgYouxijietuThird.setImageURI(Uri.parse(game.image_list[2]));
                } else {
                    holder.imgYouxijietuThird.setImageURI((Uri) null);
                }
                holder.layoutImgs.setVisibility(View.VISIBLE);
            }

            // Button states, checked in order: subscribed and installed gives qidong with
            // StartGameClickListener, and subscribed with a download_url gives anzhuang.
            // Subscribed with neither gives yiyuyue on btn_huise_yuan with
            // UnsubscribeClickListener, and not subscribed gives yuyue with
            // SubscribeClickListener. Each branch sets text, colour, background and listener, so a
            // recycled row never keeps an earlier state.
            if (game.is_subscribed) {

                // The installed check comes first, so an installed game shows qidong even when it
                // also has a download_url.
                if (PackageUtil.isInstalled(game.package_code)) {
                    holder.btnAnzhuang.setText(R.string.qidong);
                    // Text colours are fully opaque ARGB values; the three btn_hongse_yuan states
                    // share this one.
                    holder.btnAnzhuang.setTextColor(0xffff3333);
                    holder.btnAnzhuang.setBackgroundResource(R.drawable.btn_hongse_yuan);
                    holder.btnAnzhuang.setOnClickListener(new StartGameClickListener(this, game));
                } else if (StringUtil.isNotEmpty(game.download_url)) {
                    holder.btnAnzhuang.setText(R.string.anzhuang);
                    holder.btnAnzhuang.setTextColor(0xffff3333);
                    holder.btnAnzhuang.setBackgroundResource(R.drawable.btn_hongse_yuan);
                    holder.btnAnzhuang.setOnClickListener(new InstallClickListener(this, game));
                } else {
                    holder.btnAnzhuang.setBackgroundResource(R.drawable.btn_huise_yuan);
                    holder.btnAnzhuang.setText(R.string.yiyuyue);
                    holder.btnAnzhuang.setTextColor(0xffffffff);
                    holder.btnAnzhuang.setOnClickListener(new UnsubscribeClickListener(this, game));
                }
            } else {
                holder.btnAnzhuang.setBackgroundResource(R.drawable.btn_hongse_yuan);
                holder.btnAnzhuang.setText(R.string.yuyue);
                holder.btnAnzhuang.setTextColor(0xffff3333);
                holder.btnAnzhuang.setOnClickListener(new SubscribeClickListener(this, game));
            }
            // Reset on every bind so a recycled row opens the game it now shows.
            convertView.setOnClickListener(new ItemClickListener(this, game));
        }
        return convertView;
    }

    /**
     * The extra keys gameId, gameName and type must match the keys GameInfoActivity looks up.
     */
    void openGameInfo(SubscribeGame game) {
        Intent intent = new Intent(context, GameInfoActivity.class);
        intent.putExtra("gameId", game.game_id);
        intent.putExtra("gameName", game.game_name);
        intent.putExtra("type", 10);
        context.startActivity(intent);
    }

    /**
     * Field names, types and ids must agree with the binder class, which assigns these
     * package-private fields directly.
     */
    static class SubscribeViewHolder {
        @Bind(R.id.img_game_icon)
        SimpleDraweeView imgGameIcon;
        @Bind(R.id.txt_game_name)
        TextView txtGameName;
        @Bind(R.id.txt_desc)
        TextView txtDesc;
        @Bind(R.id.txt_shoufariqi)
        TextView txtShoufariqi;
        @Bind(R.id.txt_yuyuerenshu)
        TextView txtYuyuerenshu;
        @Bind(R.id.layout_yuyuerenshu)
        LinearLayout layoutYuyuerenshu;
        @Bind(R.id.btn_anzhuang)
        Button btnAnzhuang;
        @Bind(R.id.img_youxijietu_first)
        SimpleDraweeView imgYouxijietuFirst;
        @Bind(R.id.img_youxijietu_second)
        SimpleDraweeView imgYouxijietuSecond;
        @Bind(R.id.img_youxijietu_third)
        SimpleDraweeView imgYouxijietuThird;
        @Bind(R.id.layout_imgs)
        LinearLayout layoutImgs;
        @Bind(R.id.txt_fuli)
        TextView txtFuli;
        @Bind(R.id.layout_fuli)
        LinearLayout layoutFuli;

        /**
         * Fills every field at construction, so an id missing from item_yuyue throws here, when
         * the row is first inflated.
         */
        public SubscribeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
