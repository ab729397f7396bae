/*
 * Describes one game: its id, name and picture, per-category product counts, two flags, a coupon
 * image link and the linked SupportPublishGame info.
 */
package cn.fendedex.assistant.http.vo.model.game;

import cn.fendedex.assistant.entity.game.SupportPublishGame;

/**
 * 游戏信息
 */
public class GameItemInfoModel {
	public String game_id;
	public String game_name;
	public String game_pic_url;

	/** 各类商品数量 */
	public int dl_product_count;
	/**
	 * Every count here is a primitive int, so a count that is never set reads as 0 rather than
	 * null.
	 */
	public int dc_product_count;
	public int coin_product_count;
	public int sc_product_count;
	public int sd_product_count;
	public int equip_product_count;
	public int account_product_count;
	public int coupon_product_count;
	public int gift_count;

	/**
	 * 是否能上传
	 */
	public boolean can_take_account;

	/**
	 * 是否有游戏详情
	 */
	public boolean have_detail;

	public String coupon_desc_image_url;

	/**
	 * Same SupportPublishGame type that both support-publish list models hold.
	 */
	public SupportPublishGame support_publish_info;

}
