// Stand-in for the short-video SDK's callback type (no registry serves the SDK).
package com.bytedance.android.dy.sdk.api.base;

public abstract class VideoCommonCallback<T, E> {
    public abstract void onSuccess(T data);

    public abstract void onFail(E error);
}
