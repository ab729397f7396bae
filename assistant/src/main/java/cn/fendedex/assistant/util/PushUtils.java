package cn.fendedex.assistant.util;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.jpush.android.api.JPushInterface;

/**
 * Ties this device's pushes to the member: the push alias is the member's uid.
 */
public class PushUtils {

    static final int ALIAS_SEQUENCE = 1;

    public static void bindAlias(String userId) {
        JPushInterface.setAlias(FendedexApplication.getContext(), ALIAS_SEQUENCE, userId);
    }

    public static void unbindAlias() {
        JPushInterface.deleteAlias(FendedexApplication.getContext(), ALIAS_SEQUENCE);
    }

    /** binds the pushes to the member the login token belongs to */
    public static void bindToken(String token) {
        MemberInfo member = UserSession.getMemberInfo();
        if (token != null && token.equals(member.getToken()) && member.getUid() > 0) {
            bindAlias(String.valueOf(member.getUid()));
        }
    }
}
