package cn.fendedex.assistant.http.vo.model.game;

import java.util.List;

/**
 * The games a search of the 8868 games or a channel's games found.
 */
public class GameSearchModel {

    public List<SearchGame> search_games;
}
