package cn.fendedex.assistant.activity.publish.coin;

/**
 * The coin listing changed: back to the listings, which reload.
 */
class PublishCallback extends CoinPublishedCallback {

    PublishCallback(GameCoinSoldEditActivity activity) {
        super(activity, "修改成功");
    }
}
