package cn.fendedex.assistant.service;

/**
 * Flags that pushed messages and finished actions set for the screens to read when they show:
 * new messages, coupons and notices (the red dot of the user tab) and lists to reload.
 */
public class ServiceConfig {

    public static boolean hasNewMessage;

    public static boolean hasNewCoupon;

    public static boolean hasNewNotice;

    /** the goods manager reloads its tab */
    public static boolean needRefresh;

    /** the order lists reload */
    public static boolean orderFlag;

    /** a sold order changed by a push */
    public static boolean orderNotifyFlag;
}
