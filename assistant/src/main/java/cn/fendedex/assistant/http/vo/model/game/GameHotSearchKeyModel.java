package cn.fendedex.assistant.http.vo.model.game;

import java.util.List;

/**
 * The hot search keys of a position (channel).
 */
public class GameHotSearchKeyModel {

    public List<HotSearchKey> hot_keys;
}
