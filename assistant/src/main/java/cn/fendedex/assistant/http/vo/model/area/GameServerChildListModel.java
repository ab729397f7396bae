package cn.fendedex.assistant.http.vo.model.area;

import java.util.List;

/**
 * The servers of a group, or the servers a search found.
 */
public class GameServerChildListModel {
    private List<GameServerChild> server_list;

    public List<GameServerChild> getServer_list() {
        return server_list;
    }
}
