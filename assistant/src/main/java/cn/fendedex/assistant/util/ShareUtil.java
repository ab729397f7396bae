package cn.fendedex.assistant.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.param.other.GetShareCodeParam;

/**
 * Shares a page of the app: a share code that the app turns back into the page (app.parse_code),
 * kept on the server, and the share board (or the platform given).
 */
public class ShareUtil {

    /** the code of a page: its kind (5 an account product) and its id */
    public static String buildShareCode(int type, String id) {
        return "#" + type + id + "#";
    }

    public static void share(Activity activity, SHARE_MEDIA platform, String code, String desc, String title,
                             String imageUrl, GetShareCodeParam param) {
        param.setCode(code);
        new ApiRequest(null).request("app.share_code", param, String.class);
        UMWeb web = new UMWeb(UserSession.getWebBaseUrl() + "share.html?code=" + code);
        web.setTitle(title);
        web.setDescription(desc);
        if (imageUrl != null) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        ShareAction action = new ShareAction(activity).withMedia(web);
        if (platform != null) {
            action.setPlatform(platform).share();
        } else {
            action.open();
        }
    }
}
