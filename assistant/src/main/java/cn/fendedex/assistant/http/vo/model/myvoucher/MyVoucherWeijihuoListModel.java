/*
 * Holds vouchers with their selling data: the Voucher list, coupon link texts, usable and
 * nonactivated counts, and an enable_sell flag, on top of whatever BaseModel provides. Each
 * Voucher carries prices, status, source and activation text, plus the games it suits as
 * VoucherSupportGame entries. VoucherSupportGame is also reused by MyVoucherHistoryModel, so its
 * three fields serve both history and current vouchers.
 */
package cn.fendedex.assistant.http.vo.model.myvoucher;

import cn.fendedex.assistant.http.base.BaseModel;
import cn.fendedex.assistant.http.vo.model.other.TextLinkByTagModel;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is Serializable too; Java serializes an inner object's hidden enclosing
 * reference, so Voucher and VoucherSupportGame rely on this.
 */
public class MyVoucherWeijihuoListModel extends BaseModel implements Serializable {
    private List<Voucher> coupon_list;

    private List<TextLinkByTagModel.TextLink> coupon_link_list;

    /**
     * Both counts are stored values, not derived from coupon_list's size.
     */
    private int useable_count;

    private int nonactivated_count;

    /**
     * enable_sell is a list-wide flag, separate from each Voucher's own can_sell; nothing here
     * combines the two.
     */
    private boolean enable_sell;

    public boolean isEnable_sell() {
        return enable_sell;
    }

    public void setEnable_sell(boolean enable_sell) {
        this.enable_sell = enable_sell;
    }

    public List<Voucher> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<Voucher> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<TextLinkByTagModel.TextLink> getCoupon_link_list() {
        return coupon_link_list;
    }

    public void setCoupon_link_list(List<TextLinkByTagModel.TextLink> coupon_link_list) {
        this.coupon_link_list = coupon_link_list;
    }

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


    /**
     * Non-static inner class: creating a Voucher needs an enclosing MyVoucherWeijihuoListModel
     * instance.
     */
    public class Voucher implements Serializable {
        /**
         * 是否可以出售
         */
        private boolean can_sell;


        public boolean isCan_sell() {
            return can_sell;
        }

        public void setCan_sell(boolean can_sell) {
            this.can_sell = can_sell;
        }

        public String getActive_tip() {
            return active_tip;
        }

        public void setActive_tip(String active_tip) {
            this.active_tip = active_tip;
        }

        /**
         * 激活提示
          */
        private String active_tip;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        private String remark;

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        /**
         * source_type is a bare int with no meaning assigned in this class.
         */
        private int source_type;
        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
        private String product_id;

        public double getReference_price() {
            return reference_price;
        }

        public void setReference_price(double reference_price) {
            this.reference_price = reference_price;
        }

        /**
         * reference_price and sell_price are independent doubles; no check here ties sell_price to
         * reference_price or to amount.
         */
        private double reference_price;

        public double getSell_price() {
            return sell_price;
        }

        public void setSell_price(double sell_price) {
            this.sell_price = sell_price;
        }

        private double sell_price;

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

        public int getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(int coupon_status) {
            this.coupon_status = coupon_status;
        }

        public List<VoucherSupportGame> getSuit_game() {
            return suit_game;
        }

        public void setSuit_game(List<VoucherSupportGame> suit_game) {
            this.suit_game = suit_game;
        }

        /**
         * coupon_id is the only identifier kept for a voucher; equals and hashCode are not
         * overridden, so two Vouchers with the same id are still different objects.
         */
        private String coupon_id;

        private String name;
        /**
         * 代金券金额
         */
        private double amount;
        /**
         * end_time is kept as a raw String; no date parsing happens here.
         */
        private String end_time;
        /**
         * 代金券状态
         */
        private int coupon_status;

        /**
         * suit_game is null until setSuit_game runs, so code iterating it must handle the unset
         * case.
         */
        private List<VoucherSupportGame> suit_game;
    }

    /**
     * Only id, name and picture are kept; there is no package name or download link as in
     * MyVoucherListModel.Game.
     */
    public class VoucherSupportGame implements Serializable {
        private String game_id;

        private String game_name;

        private String game_pic;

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
    }
}
