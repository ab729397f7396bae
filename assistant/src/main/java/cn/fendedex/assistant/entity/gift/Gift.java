/*
 * Holds a gift package's id, game, title, content, code and remain count, read-only here: there
 * are no setters, so only reflection such as a deserializer fills them.
 */
package cn.fendedex.assistant.entity.gift;

import java.io.Serializable;

/**
 * A gift package of a game; the code is set once the user took it.
 */
public class Gift implements Serializable {

    private String id;
    private String game_id;
    private String game_name;
    private String game_pic;
    private String title;
    private String content;
    private String code;
    /**
     * An int starting at 0, so an unfilled gift reports 0.
     */
    private int remain;

    public String getId() {
        return id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public int getRemain() {
        return remain;
    }
}
