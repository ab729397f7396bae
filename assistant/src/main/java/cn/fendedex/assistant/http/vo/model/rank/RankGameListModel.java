package cn.fendedex.assistant.http.vo.model.rank;

import java.util.List;

/**
 * The games of a ranking or a tag, in their order.
 */
public class RankGameListModel {

    public List<RankGame> game_list;
}
