package cn.fendedex.assistant.http.vo.model.game;

/**
 * A game found by a search of the 8868 games or a channel's games.
 */
public class SearchGame {

    public String gameId;
    public String gameName;
}
