/*
 * Search results of SupportPublishGame entries, held under list rather than game_list.
 */
package cn.fendedex.assistant.http.vo.model.game;

import cn.fendedex.assistant.entity.game.SupportPublishGame;

import java.util.List;

public class SearchSupportPublishGameNewModel {
    public List<SupportPublishGame> list;
}
