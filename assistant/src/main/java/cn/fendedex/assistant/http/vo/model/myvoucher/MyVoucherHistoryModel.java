/*
 * Holds voucher history as one coupon_list of HistoryVoucher records, reached through a getter and
 * setter. Each record keeps its name, amount, sell price, status, times, the activating account
 * and game, and the games it suits. Those games use the VoucherSupportGame type from
 * MyVoucherWeijihuoListModel, not a type of their own.
 */
package cn.fendedex.assistant.http.vo.model.myvoucher;

import java.io.Serializable;
import java.util.List;

public class MyVoucherHistoryModel {

	private List<HistoryVoucher> coupon_list;

	public List<HistoryVoucher> getCoupon_list() {
		return coupon_list;
	}

	public void setCoupon_list(List<HistoryVoucher> coupon_list) {
		this.coupon_list = coupon_list;
	}

	/**
	 * Non-static inner class, so each instance is bound to an enclosing MyVoucherHistoryModel; it
	 * is marked Serializable but adds no serialization logic of its own.
	 */
	public class HistoryVoucher implements Serializable {
		private String coupon_id;

		/**
		 * 代金券名称
		 */
		private String name;
		private double amount;
		/**
		 * end_time and opt_time are kept as raw Strings; no parsing or format check happens in
		 * this class.
		 */
		private String end_time;
		private String opt_time;
		private int coupon_status;
		private String active_account;
		/**
		 * 激活游戏id
		 */
		private String active_game;

		public List<MyVoucherWeijihuoListModel.VoucherSupportGame> getSuit_game() {
			return suit_game;
		}

		public void setSuit_game(List<MyVoucherWeijihuoListModel.VoucherSupportGame> suit_game) {
			this.suit_game = suit_game;
		}

		/**
		 * Reuses MyVoucherWeijihuoListModel.VoucherSupportGame, so a change to that class also
		 * changes this record's game entries.
		 */
		private List<MyVoucherWeijihuoListModel.VoucherSupportGame> suit_game;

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

		public double getAmount() {
			return amount;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public String getOpt_time() {
			return opt_time;
		}

		public void setOpt_time(String opt_time) {
			this.opt_time = opt_time;
		}

		public int getCoupon_status() {
			return coupon_status;
		}

		public void setCoupon_status(int coupon_status) {
			this.coupon_status = coupon_status;
		}

		public String getActive_account() {
			return active_account;
		}

		public void setActive_account(String active_account) {
			this.active_account = active_account;
		}

		public String getActive_game() {
			return active_game;
		}

		public void setActive_game(String active_game) {
			this.active_game = active_game;
		}

		public double getSell_price() {
			return sell_price;
		}

		public void setSell_price(double sell_price) {
			this.sell_price = sell_price;
		}

		/**
		 * sell_price is a double that stays 0.0 until setSell_price is called.
		 */
		private double sell_price;
	}
}
