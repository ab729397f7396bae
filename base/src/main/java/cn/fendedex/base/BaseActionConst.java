/*
 * Names the broadcast action strings and the permission that restricts which receivers get them.
 */
package cn.fendedex.base;

public class BaseActionConst {

    /** 令牌失效广播 */
    public static final String ACTION_TOKEN_EXPIRE = "cn.fendedex.base.action.TOKEN_EXPIRED";

    /** 接收广播的权限 */
    public static final String PERMISSION_RECEIVE_BROADCAST = "cn.fendedex.zuhao.permission.RECEIVE_BROADCAST";

    public static final String ACTION_PUSH_MSG_HD = "cn.fendedex.base.action.push.msg.hd";
}
