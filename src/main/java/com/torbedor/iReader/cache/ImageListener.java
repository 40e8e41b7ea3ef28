package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;

/** Told on the main thread when an image request finishes. */
public interface ImageListener {

    void onResponse(ImageContainer response, boolean isImmediate);

    void onErrorResponse(ErrorVolley error);
}
