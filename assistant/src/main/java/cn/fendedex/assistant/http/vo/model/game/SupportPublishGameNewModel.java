/*
 * Wraps a list of SupportPublishGame entries under the field game_list.
 */
package cn.fendedex.assistant.http.vo.model.game;

import cn.fendedex.assistant.entity.game.SupportPublishGame;

import java.util.List;

public class SupportPublishGameNewModel {
    public List<SupportPublishGame> game_list;
}
