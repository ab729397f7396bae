/*
 * Holds a game's id, name and picture and three publish flags; the id and name can be set, while
 * the picture and flags can only be read, so from outside the class only reflection such as a
 * deserializer fills those.
 */
package cn.fendedex.assistant.entity.game;

import java.io.Serializable;

/**
 * A game the user can publish goods of, and which kinds (account, coin, equipment).
 */
public class SupportPublishGame implements Serializable {

    private String game_id;
    private String game_name;
    private String game_pic;
    /**
     * Each flag is false unless filled, so an unfilled game allows no kind.
     */
    private boolean support_account_publish;
    private boolean support_coin_publish;
    private boolean support_equip_publish;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public boolean isSupport_account_publish() {
        return support_account_publish;
    }

    public boolean isSupport_coin_publish() {
        return support_coin_publish;
    }

    public boolean isSupport_equip_publish() {
        return support_equip_publish;
    }
}
