package com.torbedor.iReader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.cache.base.ErrorVolley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL off the main thread. With a cache key (a file path) the image is read from that file when
 * present, otherwise downloaded and written there; the listener, if any, is told on the main thread.
 */
public class VolleyLoader {

    private static final VolleyLoader INSTANCE = new VolleyLoader();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Bitmap> resources = new HashMap<>();

    public static VolleyLoader getInstance() {
        return INSTANCE;
    }

    public void get(String url, String cacheKey, ImageListener listener) {
        get(url, cacheKey, listener, 0, 0);
    }

    /** maxWidth and maxHeight (0: any) bound the decoded size. */
    public void get(final String url, final String cacheKey, final ImageListener listener, final int maxWidth, final int maxHeight) {
        executor.execute(() -> {
            try {
                byte[] bytes = cacheKey != null && new File(cacheKey).isFile()
                        ? Files.readAllBytes(new File(cacheKey).toPath()) : download(url, cacheKey);
                Bitmap bitmap = decode(bytes, maxWidth, maxHeight);
                if (bitmap == null) throw new IllegalStateException("not an image");
                if (listener != null) main.post(() -> listener.onResponse(new ImageContainer(bitmap, url, cacheKey), false));
            } catch (Exception e) {
                if (listener != null) main.post(() -> listener.onErrorResponse(new ErrorVolley(url, e)));
            }
        });
    }

    /** A drawable resource as a bitmap, decoded once. */
    public synchronized Bitmap get(Context context, int resId) {
        Bitmap bitmap = resources.get(resId);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            resources.put(resId, bitmap);
        }
        return bitmap;
    }

    private static byte[] download(String url, String cacheKey) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            byte[] bytes = out.toByteArray();
            if (cacheKey != null) {
                File file = new File(cacheKey);
                file.getParentFile().mkdirs();
                try (FileOutputStream f = new FileOutputStream(file)) {
                    f.write(bytes);
                }
            }
            return bytes;
        } finally {
            connection.disconnect();
        }
    }

    private static Bitmap decode(byte[] bytes, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth) || (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
