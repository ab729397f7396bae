// Stand-in for Umeng share (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.bean;

/**
 * The share platforms.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
