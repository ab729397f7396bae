package cn.fendedex.assistant.activity.game;

/**
 * The banners of the game list's page source: shown with the configured ones.
 */
class BannerCallback extends ActivityConfigCallback {

    BannerCallback(GameListActivity activity) {
        super(activity);
    }
}
