/*
 * Shares a ShareInfo as a web link through the social-share library: url becomes the link, img the
 * thumbnail, and title and desc the text, sent to the chosen platform.
 */
package cn.fendedex.zuhao.util;

import android.app.Activity;

import cn.fendedex.zuhao.vo.constant.ShareInfo;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    public static void share(Activity activity, ShareInfo shareInfo, SHARE_MEDIA shareMeida) {
        // Null info does nothing, and any failure while building or sending is printed and
        // swallowed, so the caller gets no signal.
        if (shareInfo == null) {
            return;
        }

        try {
            ShareAction shareAction = new ShareAction(activity);
            UMWeb web = new UMWeb(shareInfo.url);
            web.setThumb(new UMImage(activity, shareInfo.img));  //缩略图
            web.setTitle(shareInfo.title);//标题
            web.setDescription(shareInfo.desc);//描述
            shareAction.withMedia(web);
            shareAction.setPlatform(shareMeida);
            shareAction.share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
