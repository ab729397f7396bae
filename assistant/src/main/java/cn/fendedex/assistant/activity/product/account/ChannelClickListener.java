/*
 * Opens PlaceDetailActivity with the product's official channel id and name as the channelId and
 * channelName extras.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.qudao.PlaceDetailActivity;

/**
 * A tap on the official channel row opens the channel.
 */
class ChannelClickListener implements View.OnClickListener {

    private final GoodsInfoActivity activity;

    ChannelClickListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlaceDetailActivity.class);
        // Reads productInfo at tap time, so it must be set before the row can be tapped.
        intent.putExtra("channelId", activity.productInfo.official_ch_id);
        intent.putExtra("channelName", activity.productInfo.official_ch_name);
        activity.startActivity(intent);
    }
}
