package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

/** A loaded image with the cache key and URL it was asked for. */
public class ImageContainer {
    public Bitmap mBitmap;
    public String mCacheKey;
    private final String requestUrl;

    public ImageContainer(Bitmap bitmap, String cacheKey, String requestUrl) {
        mBitmap = bitmap;
        mCacheKey = cacheKey;
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
