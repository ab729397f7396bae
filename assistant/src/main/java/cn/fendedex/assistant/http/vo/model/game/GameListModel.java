package cn.fendedex.assistant.http.vo.model.game;

import java.util.List;

import cn.fendedex.assistant.http.vo.model.rank.RankGame;

/**
 * The 8868 games (or a channel's) of a first letter.
 */
public class GameListModel {

    public List<RankGame> game_list;
}
