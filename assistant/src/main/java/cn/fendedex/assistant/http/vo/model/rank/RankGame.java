package cn.fendedex.assistant.http.vo.model.rank;

/**
 * A game of a list: a ranking, a tag, or the 8868 games of a letter.
 */
public class RankGame {

    public String game_id;
    public String game_name;
    public String game_pic;
    public String game_desc;
}
