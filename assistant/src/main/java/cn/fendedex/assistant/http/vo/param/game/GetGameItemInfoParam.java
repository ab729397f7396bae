/*
 * Request parameters holding a single game id. The field is private and is read and written only
 * through its getter and setter.
 */
package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

public class GetGameItemInfoParam extends BaseParam {
    private String game_id;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
