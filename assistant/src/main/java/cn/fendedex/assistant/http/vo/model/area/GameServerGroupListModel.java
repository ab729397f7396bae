package cn.fendedex.assistant.http.vo.model.area;

import java.util.List;

/**
 * The server groups of a game.
 */
public class GameServerGroupListModel {
    private List<GameServerGroup> group_list;

    public List<GameServerGroup> getGroup_list() {
        return group_list;
    }
}
