/*
 * Holds voucher list data: account flags, banner and text-link lists, the coupon list with its two
 * counts, and the take_coupon_arr links. Each field is private and reached through a getter and
 * setter pair. Each Coupon lists the games it suits as this file's Game objects, which also carry
 * a package name and download URL.
 */
package cn.fendedex.assistant.http.vo.model.myvoucher;

import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.TextLinkByTagModel;

import java.io.Serializable;
import java.util.List;

public class MyVoucherListModel {

	private String user_account;
	/**
	 * These three account flags are primitives, so an unset flag reads as false.
	 */
	private boolean is_qq_login;
	private boolean set_passwd;
	private boolean bind_mobile;
	/**
	 * head_slider_list holds BannerByTagModel objects directly, while text_link_list and
	 * take_coupon_arr hold the nested TextLinkByTagModel.TextLink type.
	 */
	private List<BannerByTagModel> head_slider_list;
	private List<TextLinkByTagModel.TextLink> text_link_list;
	private List<Coupon> coupon_list;
	/**
	 * The two counts are stored apart from coupon_list; nothing here keeps them equal to its size.
	 */
	private int useable_count;
	private int nonactivated_count;
	/**
	 * Stores the list reference as given, so later changes to the caller's list show through
	 * getTake_coupon_arr.
	 */
	public void setTake_coupon_arr(List<TextLinkByTagModel.TextLink> take_coupon_arr) {
		this.take_coupon_arr = take_coupon_arr;
	}

	private List<TextLinkByTagModel.TextLink> take_coupon_arr;

	public int getUseable_count() {
		return useable_count;
	}

	public void setUseable_count(int useable_count) {
		this.useable_count = useable_count;
	}

	public int getNonactivated_count() {
		return nonactivated_count;
	}

	public void setNonactivated_count(int nonactivated_count) {
		this.nonactivated_count = nonactivated_count;
	}

	public List<TextLinkByTagModel.TextLink> getTake_coupon_arr() {
		return take_coupon_arr;
	}

	public List<Coupon> getCoupon_list() {
		return coupon_list;
	}

	public void setCoupon_list(List<Coupon> coupon_list) {
		this.coupon_list = coupon_list;
	}

	public String getUser_account() {
		return user_account;
	}
	public void setUser_account(String user_account) {
		this.user_account = user_account;
	}
	public boolean is_qq_login() {
		return is_qq_login;
	}
	public void setIs_qq_login(boolean is_qq_login) {
		this.is_qq_login = is_qq_login;
	}
	public boolean isSet_passwd() {
		return set_passwd;
	}
	public void setSet_passwd(boolean set_passwd) {
		this.set_passwd = set_passwd;
	}
	public boolean isBind_mobile() {
		return bind_mobile;
	}
	public void setBind_mobile(boolean bind_mobile) {
		this.bind_mobile = bind_mobile;
	}
	public List<BannerByTagModel> getHead_slider_list() {
		return head_slider_list;
	}
	public void setHead_slider_list(List<BannerByTagModel> head_slider_list) {
		this.head_slider_list = head_slider_list;
	}
	public List<TextLinkByTagModel.TextLink> getText_link_list() {
		return text_link_list;
	}
	public void setText_link_list(List<TextLinkByTagModel.TextLink> text_link_list) {
		this.text_link_list = text_link_list;
	}

	/**
	 * Non-static inner class, so a Coupon can only be created through an enclosing
	 * MyVoucherListModel instance; unlike Game it is not Serializable.
	 */
	public class Coupon {
		/**
		 * 是否在订阅期间
		 */
		private boolean in_subscribe_date;

		public String getFirst_publish_date() {
			return first_publish_date;
		}

		public void setFirst_publish_date(String first_publish_date) {
			this.first_publish_date = first_publish_date;
		}

		/**
		 * first_publish_date shares its name and String type with the field in SubscribeGame.
		 */
		private String first_publish_date;

		public boolean isIn_subscribe_date() {
			return in_subscribe_date;
		}

		public void setIn_subscribe_date(boolean in_subscribe_date) {
			this.in_subscribe_date = in_subscribe_date;
		}

		public String getCoupon_id() {
			return coupon_id;
		}
		public void setCoupon_id(String coupon_id) {
			this.coupon_id = coupon_id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		/**
		 * balance is this model's money figure; the other voucher models call theirs amount.
		 */
		public double getBalance() {
			return balance;
		}
		public void setBalance(double balance) {
			this.balance = balance;
		}
		public String getBeg_time() {
			return beg_time;
		}
		public void setBeg_time(String beg_time) {
			this.beg_time = beg_time;
		}

		public String getEnd_time() {
			return end_time;
		}
		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
		/**
		 * get_type is a bare int whose values are not interpreted anywhere in this class.
		 */
		public int getGet_type() {
			return get_type;
		}
		public void setGet_type(int get_type) {
			this.get_type = get_type;
		}
		public List<Game> getSuit_game() {
			return suit_game;
		}
		public void setSuit_game(List<Game> suit_game) {
			this.suit_game = suit_game;
		}
		private String coupon_id;
		private String name;
		private double balance;
		private String beg_time;
		private String end_time;
		private int get_type;
		/**
		 * Lists the games the coupon suits as this file's Game type, not the leaner
		 * VoucherSupportGame used by the other voucher models.
		 */
		private List<Game> suit_game;
	}

	/**
	 * Serializable inner class, still tied to an enclosing MyVoucherListModel instance; besides
	 * id, name and picture it adds package_name and download_url.
	 */
	public class Game implements Serializable {
		public String getGame_id() {
			return game_id;
		}
		public void setGame_id(String game_id) {
			this.game_id = game_id;
		}
		public String getGame_name() {
			return game_name;
		}
		public void setGame_name(String game_name) {
			this.game_name = game_name;
		}
		public String getGame_pic() {
			return game_pic;
		}
		public void setGame_pic(String game_pic) {
			this.game_pic = game_pic;
		}
		public String getPackage_name() {
			return package_name;
		}
		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}
		public String getDownload_url() {
			return download_url;
		}
		public void setDownload_url(String download_url) {
			this.download_url = download_url;
		}
		private String game_id;
		private String game_name;
		private String game_pic;

		/**
		 * 游戏包名
		 */
		private String package_name;

		private String download_url;
	}
}
