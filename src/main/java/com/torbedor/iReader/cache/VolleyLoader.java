package com.torbedor.iReader.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.cache.base.ErrorVolley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader: reads an image from its cache file, or downloads it and writes the cache file, on one worker
 * thread (requests in turn), and answers on the main thread.
 */
public class VolleyLoader {

    private static final VolleyLoader INSTANCE = new VolleyLoader();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static VolleyLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the image at url, or from the file at path when it is there (path may be null: no cache file),
     * scaled down by powers of two while it stays at least width x height (0: full size).
     */
    public void get(final String url, final String path, final ImageListener listener, final int width, final int height) {
        worker.execute(() -> {
            Bitmap bitmap = null;
            Exception failure = null;
            try {
                File file = path == null ? null : new File(path);
                byte[] data;
                if (file != null && file.isFile()) {
                    try (InputStream in = new FileInputStream(file)) {
                        data = readAll(in);
                    }
                } else {
                    data = download(url);
                    if (file != null) {
                        file.getAbsoluteFile().getParentFile().mkdirs();
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(data);
                        }
                    }
                }
                bitmap = decode(data, width, height);
            } catch (Exception e) {
                failure = e;
            }
            final Bitmap result = bitmap;
            final Exception cause = failure;
            main.post(() -> {
                if (listener == null) return;
                if (result == null) {
                    listener.onErrorResponse(new ErrorVolley("no image from " + (path != null ? path + " or " : "") + url, cause));
                } else {
                    listener.onResponse(new ImageContainer(result), false);
                }
            });
        });
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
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
