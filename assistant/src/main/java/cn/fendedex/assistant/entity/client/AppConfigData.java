package cn.fendedex.assistant.entity.client;

import java.io.Serializable;
import java.util.List;
import cn.fendedex.assistant.entity.game.GameSearchTextAndUrl;
import cn.fendedex.assistant.entity.homepage.KefuEnter;

/**
 * The app's settings from the backend: switches, help links, the customer-service entry, the search box text and link, the display type, the voice-code number and the games published for a partner store.
 */
public class AppConfigData implements Serializable {

    public int adv_switch_splash;
    public int adv_switch_banner;
    public int download_switch;
    public int display_type;
    public String kxd;
    public String trade_cost_help_url;
    public String trade_cost_help_url_yxb;
    public String publish_weixin_notice;
    public String sell_process_guide_url;
    public String voice_call_number;
    public String invite_code;
    public KefuEnter kefu_enter;
    public GameSearchTextAndUrl search_text_and_url;
    public List<String> wandoujia_game_ids;
}
