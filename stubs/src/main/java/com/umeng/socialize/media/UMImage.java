// Stand-in for Umeng share (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share: from a URL or path, or from its bytes.
 */
public class UMImage extends BaseMediaObject {

    private final byte[] bytes;

    public UMImage(Context context, String url) {
        super(url);
        bytes = null;
    }

    public UMImage(Context context, byte[] bytes) {
        super(null);
        this.bytes = bytes;
    }
}
