package com.torbedor.iReader.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.torbedor.iReader.cache.base.ErrorVolley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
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
