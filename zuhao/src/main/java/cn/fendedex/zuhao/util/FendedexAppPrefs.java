package cn.fendedex.zuhao.util;

import android.content.SharedPreferences;

import cn.fendedex.base.util.BaseAppPrefs;
import cn.fendedex.base.util.CookieUtil;
import cn.fendedex.zuhao.vo.model.user.UserInfoModel;

public class FendedexAppPrefs extends BaseAppPrefs {
    public static String getLastLoginAccount() {
        return getValueString("lastLogin.account","");
    }

    public static void setLastLoginAccount(String account) {
        setValueString("lastLogin.account",account);
    }

    public static void setToken(String token){
        setValueString("userInfo.token",token);
    }
    public static String getToken(){
        return getValueString("userInfo.token","");
    }

    public static int getUid(){
        return getValueInt("userInfo.uid",0);
    }

    public static String getUserInfo_head_img() {
        return getValueString("userInfo.head_img","");
    }

    public static String getUserInfo_nickname() {
        return getValueString("userInfo.nickname","");
    }

    public static void setUserInfo(UserInfoModel userInfoModel) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("userInfo.uid",userInfoModel.getUid());
        editor.putString("userInfo.token",userInfoModel.getToken());
        editor.putString("userInfo.head_img",userInfoModel.getHead_img());
        editor.putString("userInfo.nickname",userInfoModel.getNickname());
        editor.putBoolean("userInfo.is_set_pay_passwd",userInfoModel.is_set_pay_passwd());
        editor.putString("userInfo.mobile", userInfoModel.getMobile());
        editor.commit();

        CookieUtil.setCookieToken(userInfoModel.getToken());
    }

    public static void emptyUserInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("userInfo.uid");
        editor.remove("userInfo.token");
        editor.remove("userInfo.head_img");
        editor.remove("userInfo.nickname");
        editor.remove("userInfo.is_set_pay_passwd");
        editor.commit();

        CookieUtil.clearCookie();
    }

    public static String getUserInfo_mobile() {
        return getValueString("userInfo.mobile","");
    }
    public static void setUserInfo_mobile(String mobile) {
         setValueString("userInfo.mobile", mobile);
    }

    public static boolean getUserInfo_is_set_pay_passwd() {
        return getValueBoolean("userInfo.is_set_pay_passwd",false);
    }
    public static void setUserInfo_is_set_pay_passwd(boolean is_set_pay_passwd) {
        setValueBoolean("userInfo.is_set_pay_passwd", is_set_pay_passwd);
    }


    //---------------------------------------------------------消息相关数据

    public synchronized static boolean setUserUnreadMsgCount(int count) {
        return setValueInt("user.unread_msg_count", count);
    }
    public synchronized static int getUserUnreadMsgCount() {
        return getValueInt("user.unread_msg_count", 0);
    }
    public synchronized static boolean setUserUnreadMsgCountPlusOne() {
        int count = getUserUnreadMsgCount();
        return setValueInt("user.unread_msg_count", count+1);
    }
    public synchronized static boolean setUserUnreadMsgCountMinusOne() {
        int count = getUserUnreadMsgCount();
        if(count>0) {
            count--;
        }
        return setValueInt("user.unread_msg_count", count);
    }

}
