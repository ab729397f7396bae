/*
 * Holds the complete game list as one public List of Game entries.
 */
package cn.fendedex.assistant.http.vo.model.game;

import cn.fendedex.assistant.entity.game.Game;

import java.util.List;

public class AllGameModel {

	/**
	 * 游戏列表
	 */
	public List<Game> game_list;
}
