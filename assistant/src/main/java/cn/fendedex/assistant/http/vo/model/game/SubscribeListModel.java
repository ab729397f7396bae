/*
 * Wraps a list of SubscribeGame entries under the field game_list.
 */
package cn.fendedex.assistant.http.vo.model.game;

import java.util.List;

public class SubscribeListModel {
    public List<SubscribeGame> game_list;
}
