/*
 * Share request that adds an image location and an optional link to MessageReq. hasImage accepts
 * either an existing file path or an http/https address, and getImage loads through NetImageLoader
 * for web addresses and through VolleyLoader for anything else.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.NetImageLoader;
import com.torbedor.iReader.tools.StringUtils;

/**
 * 分享对象
 */
public class MessageReqImage extends MessageReq {
    // 图片网址，URL资源
    public String mImageURL;
    public String mImageURLTmp;
    public String mLinkUrl;

    public MessageReqImage() {
    }

    public MessageReqImage(String title, String content, String summary, String pos, String msgType, String imageUrl, String linkUrl) {
        super(title, content, summary, pos, msgType);
        mImageURL = imageUrl;
        // mImageURLTmp starts with the same value as mImageURL.
        mImageURLTmp = imageUrl;
        mLinkUrl = linkUrl;
    }

    /**
     * This constructor sets no link, so mLinkUrl stays null.
     */
    public MessageReqImage(String title, String content, String summary, String pos, String msgType, String imageUrl) {
        super(title, content, summary, pos, msgType);
        mImageURL = imageUrl;
        mImageURLTmp = imageUrl;
    }

    public boolean hasImage() {
        // A null or empty mImageURL makes both checks false, so hasImage gives false.
        return isLocal() || isNet();
    }

    public boolean isLocal() {
        return !StringUtils.isEmpty(mImageURL) && FILE.isExist(mImageURL);
    }

    public boolean isNet() {
        return !StringUtils.isEmpty(mImageURL) && (mImageURL.startsWith("http://") || mImageURL.startsWith("https://"));
    }

    public Bitmap getImage() {
        Bitmap bitmap = null;
        try {
            if (StringUtils.isEmpty(mImageURL)) {
                return null;
            }
            if (mImageURL.startsWith("http://") || mImageURL.startsWith("https://")) {
                bitmap = NetImageLoader.getBitmap(mImageURL);
            } else {
                // Every other non-empty value, such as a local path, goes to VolleyLoader without
                // first checking that the file exists.
                bitmap = VolleyLoader.getInstance().get(mImageURL, 0, 0);
            }
        } catch (Exception e) {
        }
        // Returns null when the URL is empty or when either loader throws.
        return bitmap;
    }
}
