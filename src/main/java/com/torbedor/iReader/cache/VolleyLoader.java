package com.torbedor.iReader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.torbedor.iReader.cache.base.ErrorVolley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader. An image is read from its cache file, or downloaded from its URL and written to the file,
 * on worker threads, and the answer comes on the main thread. The three-argument get keys a
 * memory cache by the file's path and answers from it at once.
 */
public class VolleyLoader {

    private static final VolleyLoader INSTANCE = new VolleyLoader();

    private final LruCache<String, Bitmap> memory = new LruCache<>(32);
    private final ExecutorService worker = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Bitmap> resources = new HashMap<>();

    public static VolleyLoader getInstance() {
        return INSTANCE;
    }

    public void get(final String url, final String cacheKey, final ImageListener listener) {
        Bitmap cached = memory.get(cacheKey);
        if (cached != null && !cached.isRecycled()) {
            if (listener != null) {
                listener.onResponse(new ImageContainer(cached, cacheKey, url), true);
            }
            return;
        }
        load(url, cacheKey, listener, 0, 0, true);
    }

    /**
     * Loads the image at url, or from the file at path when it is there (path may be null: no cache file),
     * scaled down by powers of two while it stays at least width x height (0: full size).
     */
    public void get(final String url, final String path, final ImageListener listener, final int width, final int height) {
        load(url, path, listener, width, height, false);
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

    private void load(String url, String path, ImageListener listener, int width, int height, boolean remember) {
        worker.execute(() -> {
            try {
                File file = path == null ? null : new File(path);
                byte[] data;
                if (file != null && file.isFile()) {
                    try (InputStream in = new FileInputStream(file)) {
                        data = readAll(in);
                    }
                } else {
                    data = download(url);
                }
                Bitmap bitmap = decode(data, width, height);
                if (bitmap == null) {
                    if (file != null) file.delete();
                    throw new IOException("not an image: " + url);
                }
                if (file != null && !file.isFile()) {
                    file.getAbsoluteFile().getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                }
                if (remember) memory.put(path, bitmap);
                if (listener != null) {
                    main.post(() -> listener.onResponse(new ImageContainer(bitmap, path, url), false));
                }
            } catch (Exception e) {
                if (listener != null) {
                    main.post(() -> listener.onErrorResponse(new ErrorVolley("no image from " + (path != null ? path + " or " : "") + url, e)));
                }
            }
        });
    }

    /** The bytes at url: http(s), where only 200 counts, or any other scheme java.net.URL reads (file:). */
    private static byte[] download(String url) throws IOException {
        URLConnection connection = new java.net.URL(url).openConnection();
        try {
            if (connection instanceof HttpURLConnection
                    && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
