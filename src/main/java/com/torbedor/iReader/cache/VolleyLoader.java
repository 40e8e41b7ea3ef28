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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader. The cache key is the path of the image's cache file: a get answers from memory at once,
 * else on a worker thread reads the file, or downloads the URL into it, and answers on the main thread.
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
        worker.execute(() -> {
            try {
                File file = new File(cacheKey);
                if (!file.isFile()) {
                    download(url, file);
                }
                Bitmap bitmap;
                try (InputStream in = new FileInputStream(file)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    file.delete();
                    throw new IOException("not an image: " + url);
                }
                memory.put(cacheKey, bitmap);
                if (listener != null) {
                    main.post(() -> listener.onResponse(new ImageContainer(bitmap, cacheKey, url), false));
                }
            } catch (Exception e) {
                if (listener != null) {
                    main.post(() -> listener.onErrorResponse(new ErrorVolley(url, e)));
                }
            }
        });
    }

    /**
     * Like get(url, cacheKey, listener), decoded to at most maxWidth x maxHeight (0: any); a null cache key keeps
     * nothing on disk.
     */
    public void get(final String url, final String cacheKey, final ImageListener listener, final int maxWidth, final int maxHeight) {
        worker.execute(() -> {
            try {
                byte[] bytes = cacheKey != null && new File(cacheKey).isFile()
                        ? Files.readAllBytes(new File(cacheKey).toPath()) : fetch(url, cacheKey);
                Bitmap bitmap = decode(bytes, maxWidth, maxHeight);
                if (bitmap == null) throw new IOException("not an image: " + url);
                if (listener != null) main.post(() -> listener.onResponse(new ImageContainer(bitmap, cacheKey, url), false));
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

    private static byte[] fetch(String url, String cacheKey) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            byte[] bytes = out.toByteArray();
            if (cacheKey != null) {
                new File(cacheKey).getParentFile().mkdirs();
                Files.write(new File(cacheKey).toPath(), bytes);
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

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File part = new File(file.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                in.transferTo(out);
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        } finally {
            connection.disconnect();
        }
    }
}
