package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

/** A loaded image. */
public class ImageContainer {

    public Bitmap mBitmap;

    public ImageContainer(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
