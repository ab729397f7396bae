/*
 * Holds string constants for service method names, each written as a dotted group and action such
 * as account.login.
 */
package cn.fendedex.zuhao.common;

public class ServiceConst {

	public static final String APP_USER_CENTER_PAGE = "app.user_center_page";

	public static final String APP_HOME_PAGE = "app.home_page";

	public static final String APP_UPDATE = "app.update";

	// 获取订单信息
	public static final String RENT_GET_ORDER_INFO = "rent.get_order_info";


	// 登录
	public static final String ACCOUNT_LOGIN = "account.login";

	// 注销
	public static final String ACCOUNT_LOGOUT = "account.logout";

	/**
	 * The value sits under the account group even though the constant's name starts with SMS.
	 */
	public static final String SMS_SEND_VCODE = "account.send_sms";

	/**
	 * The action part here is written as one word with no underscore.
	 */
	public static final String APP_MESSAGE_BOX = "app.messagebox";

	// 新用户领取新手礼包
	public static final String GET_NEWCOMER_GIFT = "app.getNewcomerGift";

}
