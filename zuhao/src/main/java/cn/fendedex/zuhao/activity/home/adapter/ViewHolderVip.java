/*
 * Binds a game to an icon and a name; a tap on the row root opens the game's target URL and logs
 * the game name.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.MtaUtil;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.Game;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolderVip extends MyRecyclerViewHolder {
    SimpleDraweeView sdvImg;
    TextView tvName;
    Game game;
    BaseActivity activity;

    public ViewHolderVip(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    /**
     * Called by the generated binding on a root click; the null check covers clicks before any
     * bind or after a bind with null data.
     */
    public void onclick_root() {
        if (game != null) {
            UILoader.loadWebPage(activity, game.target_url);
            MtaUtil.track("video_vip", "title", game.game_name);
        }
    }
    @Override
    public void bindViewHolder(DataItem item) {
        // Storing game before the null check means a null item disables clicks, while the old
        // image and name stay on screen.
        game = (Game) item.getData();
        if (game == null) {
            return;
        }

        sdvImg.setImageURI(game.icon_url);
        tvName.setText(game.game_name);
    }
}
