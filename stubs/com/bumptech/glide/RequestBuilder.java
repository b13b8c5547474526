// Stand-in for Glide's request builder: shows a Bitmap / resource id directly, or downloads an
// http(s) URL off the main thread (HttpURLConnection + BitmapFactory) and sets it on the main
// thread. A failed download leaves the placeholder in place.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {

    /** Latest request per view (main thread only), so a slow old download can't overwrite a newer image. */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private int placeholderId;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public void into(final ImageView view) {
        LATEST.put(view, this);
        if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
        } else if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof String && ((String) model).matches("(?i)https?://.*")) {
            showPlaceholder(view);
            final String url = (String) model;
            final Handler main = new Handler(Looper.getMainLooper());
            Glide.NETWORK.execute(() -> {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    main.post(() -> deliver(view, bitmap));
                }
            });
        } else if (model == null) {
            showPlaceholder(view);
        } else {
            // Glide also loads strings that are file paths or content Uris; here they throw.
            throw new IllegalArgumentException("unsupported image model: " + model);
        }
    }

    private void showPlaceholder(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
    }

    private void deliver(ImageView view, Bitmap bitmap) {
        if (LATEST.get(view) != this) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        view.setImageBitmap(bitmap);
    }

    /** Downloads and decodes the image; null on any failure. */
    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // Decodes at full size with no caching, while Glide downsamples to the view and
                // caches.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
