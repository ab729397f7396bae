package cn.fendedex.assistant.http.vo.param.coin;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The subtypes of a product type of a game (type "1": coins).
 */
public class CoinSubtypeParam extends BaseParam {

    private String game_id;
    private String type;
    private String package_code;

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }
}
