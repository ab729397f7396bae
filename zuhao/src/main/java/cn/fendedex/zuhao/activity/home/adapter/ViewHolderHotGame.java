/*
 * Renders a hot-game list row from a Game: icon, name, a new-account count and two optional tags,
 * each hidden when it has nothing to show. The bound game is kept in a field for the three click
 * handlers, which ButterKnife wires to the root and to each tag. These handlers open either the
 * game page or the page linked to that tag in the given activity; only the root tap is also
 * logged.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.base.util.StringUtil;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.MtaUtil;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.Game;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolderHotGame extends MyRecyclerViewHolder {
    SimpleDraweeView sdvImg;

    TextView tvName;

    TextView tvDesc;

    TextView tvTag1;

    TextView tvTag2;

    BaseActivity activity;

    /**
     * The last game bound; the click handlers do nothing while it is null.
     */
    Game game;

    public ViewHolderHotGame(View v, BaseActivity activity) {
        super(v);
        ButterKnife.bind(this, v);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem obj) {
        Game game = (Game) obj.getData();
        this.game = game;
        if (game == null) {
            return;
        }
        sdvImg.setImageURI(game.icon_url);
        tvName.setText(this.game.game_name);
        // For example, a product_count of 3 shows 3 followed by the new-accounts suffix, while 0
        // hides the description.
        if (game.product_count > 0) {
            tvDesc.setText(this.game.product_count + "个新账号");
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        // Empty tag text hides the tag view with GONE, so the tag cannot be tapped on screen.
        if (StringUtil.isEmpty(this.game.tag1)) {
            tvTag1.setVisibility(View.GONE);
        } else {
            tvTag1.setText(this.game.tag1);
            tvTag1.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(this.game.tag2)) {
            tvTag2.setVisibility(View.GONE);
        } else {
            tvTag2.setText(this.game.tag2);
            tvTag2.setVisibility(View.VISIBLE);
        }
    }

    public void onclick_root() {
        if (game != null){
            UILoader.loadWebPage(activity, game.target_url);
            MtaUtil.track("hot_game", "title", game.game_name);
        }
    }

    public void onclick_tag1() {
        if (game != null){
            UILoader.loadWebPage(activity, game.tag1_url);
        }
    }

    public void onclick_tag2() {
        if (game != null)
            UILoader.loadWebPage(activity, game.tag2_url);
    }
}
