package cn.fendedex.assistant.entity.game;

import java.io.Serializable;

/**
 * A game of the catalogue as the game lists show it.
 */
public class Game implements Serializable {

    public String id;
    public String fullname;
    public String icon;
    public String alphabet;
}
