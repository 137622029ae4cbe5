// Stand-in for the xUtils image loader: downloads and decodes off the main thread, sets the image on it.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Latest url asked for each view (main thread only), so a recycled list row keeps its newest image. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView view, final String url) {
        if (view == null || url == null || url.length() == 0) return;
        WANTED.put(view, url);
        // Every call starts a new thread and downloads the url again, where xUtils serves repeats
        // from its memory and disk caches and runs loads on a pool.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) return;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(WANTED.get(view))) view.setImageBitmap(bitmap);
                    }
                });
            }
        }, "BitmapUtils");
        t.setDaemon(true);
        t.start();
    }

    private static Bitmap load(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            try {
                if (c.getResponseCode() / 100 != 2) return null;
                InputStream in = c.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            Log.w("BitmapUtils", "cannot load " + url + ": " + e);
            return null;
        }
    }
}
