/*
 * Opens the publish form for the tapped account type, passing along the game and the type's flags.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel;

/**
 * An account type picked: the publish form for an account of that type.
 */
class SubtypeItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectProductSubTypeActivity activity;

    SubtypeItemClickListener(SelectProductSubTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes filteredSubtypes, so that list must be the one the adapter shows;
        // otherwise, after a search, the tap would open the wrong type.
        ProductSubtypeModel.SubtypeInfo subtype = activity.filteredSubtypes.get(position);
        Intent intent = new Intent(activity, AccountPublishActivity.class);
        intent.putExtra("game_id", activity.gameId);
        // The game name is copied through from this screen's own intent rather than stored on the
        // activity.
        intent.putExtra("game_name", activity.getIntent().getStringExtra("game_name"));
        // These extra keys are the names under which AccountPublishActivity receives the type's
        // id, name and flags.
        intent.putExtra("subtype_id", subtype.getId());
        intent.putExtra("subtype_name", subtype.getName());
        intent.putExtra("is_qq_type", subtype.is_qq_type());
        intent.putExtra("is_8868_type", subtype.is_8868_type());
        intent.putExtra("support_db", subtype.isSupport_db());
        intent.putExtra("support_no_image", subtype.isSupport_no_image());
        activity.startActivity(intent);
    }
}
