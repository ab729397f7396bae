package cn.fendedex.assistant.entity.game;

import java.io.Serializable;

/**
 * The text of the game search box and the page an empty search opens.
 */
public class GameSearchTextAndUrl implements Serializable {

    public String text;
    public String url;
}
