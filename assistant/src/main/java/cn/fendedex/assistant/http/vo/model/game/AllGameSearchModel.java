/*
 * Carries Game search results in a field named list rather than game_list.
 */
package cn.fendedex.assistant.http.vo.model.game;

import cn.fendedex.assistant.entity.game.Game;

import java.util.List;

public class AllGameSearchModel {
	/*
	 * 搜索到的数据
	 */
	public List<Game> list;
}
