/*
 * Lists the first-charge accounts as plain text rows, each showing the game name above the
 * account. A tap on a row opens GameInfoActivity with that row's game id, name, picture and
 * account, plus type 3. The activity serves both as the context for the rows and as the starter of
 * the next screen.
 */
package cn.fendedex.assistant.activity.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.vo.model.product.MyScModel;

/**
 * My first-charge accounts: the game and the account; a tap opens the game's top-up tab for it.
 */
class MyScAdapter extends BaseAdapter {

    private final MyScActivity activity;
    private final List<MyScModel> models;

    MyScAdapter(MyScActivity activity, List<MyScModel> models) {
        this.activity = activity;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyScModel model = models.get(position);
        // Every row is a bare TextView, so a recycled view can be cast back and reused. Its
        // padding and text are set again on each bind.
        TextView row = convertView != null ? (TextView) convertView : new TextView(activity);
        row.setPadding(AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12));
        row.setText(model.getGame_name() + "\n账号：" + model.getAccount());
        // A new listener is made on each bind, so it captures this row's model and not one from
        // the view's earlier position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GameInfoActivity.class);
                intent.putExtra("gameId", model.getGame_id());
                intent.putExtra("gameName", model.getGame_name());
                intent.putExtra("game_image_url", model.getGame_pic());
                intent.putExtra("game_account", model.getAccount());
                intent.putExtra("type", 3);
                activity.startActivity(intent);
            }
        });
        return row;
    }
}
