/*
 * Holds a game's id, name, picture and subtype list, read-only here: with getters and no setters,
 * only reflection such as a deserializer fills them.
 */
package cn.fendedex.assistant.entity.game;

import java.io.Serializable;
import java.util.List;

/**
 * A game with the equipment subtypes it has goods of.
 */
public class GameWithSubtype implements Serializable {

    private String game_id;
    private String game_name;
    private String game_pic;
    /**
     * Null, not empty, while unfilled.
     */
    private List<String> subtype_list;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public List<String> getSubtype_list() {
        return subtype_list;
    }
}
