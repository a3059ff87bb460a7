/*
 * Keeps one shared instance with a three-thread download pool, a main-thread Handler and an
 * LruCache keyed by URL. displayImage sets the placeholder and tag on the calling thread and
 * answers cache hits at once; otherwise it queues load on the pool. The worker stores the bitmap
 * in the cache and posts it to the main thread, where the tag check decides whether to show it.
 * Failed loads are silent and leave the placeholder.
 */
package GalviNex.App.Android.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from URLs into ImageViews. The view is tagged with its URL, and a finished
 * download is only shown if the tag still holds that URL, so a recycled row never gets the
 * picture of the row it showed before. Bitmaps are kept in a memory cache.
 */
public class ImageManager {

    private static ImageManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Daemon threads never keep the JVM from exiting; at most three downloads run at once, and the
     * rest wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ImageManager");
            t.setDaemon(true);
            return t;
        }
    });
    private final LruCache<String, Bitmap> cache;

    private ImageManager() {
        // The budget is in KB: an eighth of the heap limit, capped at 32 MB. A 128 MB heap gives
        // 16384 KB, and a 512 MB heap would give 65536 KB but is capped at 32768.
        int maxKb = (int) Math.min(Runtime.getRuntime().maxMemory() / 1024 / 8, 32 * 1024);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The size is in KB to match the budget. A 200x200 ARGB_8888 bitmap has 800 row
                // bytes, so 800 * 200 / 1024 = 156. The floor of 1 stops bitmaps under 1 KB from
                // costing nothing.
                return Math.max(1, value.getRowBytes() * value.getHeight() / 1024);
            }
        };
    }

    /**
     * synchronized, so two threads calling at once cannot both create an instance; the same object
     * is returned for the life of the process.
     */
    public static synchronized ImageManager from(Context context) {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * Shows defaultRes (when not 0) at once, then the image at url once loaded. With skipCache
     * the cache is neither read nor filled. A null or empty url loads nothing.
     */
    public void displayImage(final ImageView iv, final String url, int defaultRes, final boolean skipCache) {
        if (iv == null) {
            return;
        }
        if (defaultRes != 0) {
            iv.setImageResource(defaultRes);
        }
        // The tag is set even for an empty url, so a download still running for the view's
        // previous url no longer matches and is not shown.
        iv.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!skipCache) {
            Bitmap cached = cache.get(url);
            if (cached != null) {
                // Like setImageResource above, this touches the view directly, so displayImage
                // must be called on the main thread.
                iv.setImageBitmap(cached);
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) {
                    return;
                }
                if (!skipCache) {
                    // Cached before the tag check, so a bitmap that arrives too late for its view
                    // still serves the next request for that url.
                    cache.put(url, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // equals against a null or different tag returns false, so a reused view
                        // keeps whatever it was given last.
                        if (url.equals(iv.getTag())) {
                            iv.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds: 10 s to connect and 15 s between reads. A timeout
            // throws and ends in the catch below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            // Integer division keeps every 2xx status; 3xx, 4xx and 5xx return null.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, which displayImage treats
                // like a failed download.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Every failure, whether a malformed URL, an I/O error or a timeout, becomes null
            // instead of an exception on the pool thread.
            return null;
        } finally {
            if (conn != null) {
                // disconnect runs on every path, including the early return on a bad status.
                conn.disconnect();
            }
        }
    }
}
