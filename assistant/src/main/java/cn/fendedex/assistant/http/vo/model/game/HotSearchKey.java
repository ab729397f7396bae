package cn.fendedex.assistant.http.vo.model.game;

/**
 * A hot search key: the game it opens, or the page of its url when it has one.
 */
public class HotSearchKey {

    public String hot_key;
    public String game_id;
    public String game_name;
    public String url;
}
