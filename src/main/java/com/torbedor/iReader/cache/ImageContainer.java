package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

/** A loaded image with the URL and cache key it was requested with. */
public class ImageContainer {

    public final Bitmap mBitmap;
    public final String mCacheKey;
    private final String mRequestUrl;

    public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey) {
        mBitmap = bitmap;
        mRequestUrl = requestUrl;
        mCacheKey = cacheKey;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }
}
