package cn.fendedex.assistant.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import cn.fendedex.base.util.StringUtil;

/**
 * Shares a page (the browser's share button, or a page's own share call): its link, title,
 * description and logo, to QQ or WeChat as the user picks.
 */
class WebShareClickListener implements View.OnClickListener {

    private final BaseWebActivity activity;
    private final String description;
    private final String title;
    private final String url;
    private final String logo;

    WebShareClickListener(BaseWebActivity activity, String description, String title, String url, String logo) {
        this.activity = activity;
        this.description = description;
        this.title = title;
        this.url = url;
        this.logo = logo;
    }

    @Override
    public void onClick(View v) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (StringUtil.isNotEmpty(logo)) {
            web.setThumb(new UMImage(activity, logo));
        }
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }
}
