package cn.fendedex.assistant.http.vo.model.area;

import java.io.Serializable;

/**
 * One server (区服) of a game, in its server group.
 */
public class GameServerChild implements Serializable {
    private String server_id;
    private String server_name;
    private String group_id;

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getGroup_id() {
        return group_id;
    }
}
