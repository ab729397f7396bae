/*
 * Describes one game with a picture and a count. It is Serializable without a serialVersionUID, so
 * the JVM derives one from the class shape, and adding or renaming a field changes it.
 */
package cn.fendedex.assistant.http.vo.model.game;

import java.io.Serializable;

/**
 * A game the user has accounts of.
 */
public class AccountGameModel implements Serializable {

    private String game_id;
    private String game_name;
    private String game_pic;
    private int account_count;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public int getAccount_count() {
        return account_count;
    }
}
