package cn.fendedex.assistant.http.vo.model.game;

import java.io.Serializable;
import java.util.List;
import cn.fendedex.assistant.entity.game.GameWithSubtype;

/**
 * The games of a product type with their subtypes.
 */
public class GetGamesWithSubtypeModel implements Serializable {

    private List<GameWithSubtype> game_list;

    public List<GameWithSubtype> getGame_list() {
        return game_list;
    }
}
