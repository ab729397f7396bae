package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The game whose running activity is asked for.
 */
public class GetActivitiyByGameIdParam extends BaseParam {
    private String game_id;

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
