package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The clients (channels) of a game.
 */
public class ChannelListByGameIdParam extends BaseParam {

    private String game_id;

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
