/*
 * Carries one installed game's identity (gameId, packageName, name, img) together with counts,
 * discounts and offer fields from the backend, each private with a getter and setter and no logic.
 * Being Serializable, it can be passed whole.
 */
package cn.fendedex.assistant.entity.game;

import java.io.Serializable;

/**
 * A game installed on this device, with the goods counts and offers the backend has for it.
 */
public class GameInfo implements Serializable {

    /**
     * gameId and packageName are set separately, and nothing here links or checks them against
     * each other.
     */
    private String gameId;
    private String packageName;
    private String name;
    private String img;
    /**
     * Counts are ints that start at 0, so a game with nothing reported shows 0 rather than null.
     */
    private int account_total_count;
    /**
     * activitie_icon and activitie_type_name are used as they stand, and both are null while
     * unset.
     */
    private String activitie_icon;
    private String activitie_type_name;
    /**
     * The discounts are kept as text, not numbers, so any arithmetic or comparison must parse them
     * first, and a missing one is null rather than 0.
     */
    private String rech_highest_discount;
    private String sd_highest_discount;
    private int sd_total_count;
    private int gift_total_count;
    /**
     * Like the other counts, an int starting at 0.
     */
    private int coupon_num;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getAccount_total_count() {
        return account_total_count;
    }

    public void setAccount_total_count(int account_total_count) {
        this.account_total_count = account_total_count;
    }

    public String getActivitie_icon() {
        return activitie_icon;
    }

    public void setActivitie_icon(String activitie_icon) {
        this.activitie_icon = activitie_icon;
    }

    public String getActivitie_type_name() {
        return activitie_type_name;
    }

    public void setActivitie_type_name(String activitie_type_name) {
        this.activitie_type_name = activitie_type_name;
    }

    public String getRech_highest_discount() {
        return rech_highest_discount;
    }

    public void setRech_highest_discount(String rech_highest_discount) {
        this.rech_highest_discount = rech_highest_discount;
    }

    public String getSd_highest_discount() {
        return sd_highest_discount;
    }

    public void setSd_highest_discount(String sd_highest_discount) {
        this.sd_highest_discount = sd_highest_discount;
    }

    public int getSd_total_count() {
        return sd_total_count;
    }

    public void setSd_total_count(int sd_total_count) {
        this.sd_total_count = sd_total_count;
    }

    public int getGift_total_count() {
        return gift_total_count;
    }

    public void setGift_total_count(int gift_total_count) {
        this.gift_total_count = gift_total_count;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }
}
