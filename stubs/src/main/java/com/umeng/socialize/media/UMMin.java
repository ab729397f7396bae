// Stand-in for Umeng share (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.media;

/**
 * A WeChat mini program to share: its original id (user name) and page path, with a web page URL
 * for older WeChat.
 */
public class UMMin extends BaseMediaObject {

    private String userName;
    private String path;

    public UMMin(String url) {
        super(url);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
