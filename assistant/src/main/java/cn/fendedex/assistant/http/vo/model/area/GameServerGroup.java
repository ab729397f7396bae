package cn.fendedex.assistant.http.vo.model.area;

import java.io.Serializable;

/**
 * One server group (大区) of a game.
 */
public class GameServerGroup implements Serializable {
    private String group_id;
    private String group_name;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }
}
