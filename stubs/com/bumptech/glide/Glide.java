// Stand-in for the Glide image loader: entry point Glide.with(context).load(model).into(view).
// Bitmaps and resource ids are set at once; http(s) URLs are fetched on a small background pool.
package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {

    /** Shared pool for URL downloads; daemon threads so it never keeps the process alive. */
    static final ExecutorService NETWORK = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "glide-fetch");
        thread.setDaemon(true);
        return thread;
    });

    private Glide() {
    }

    public static RequestManager with(Context context) {
        // Each call creates a new manager, whereas Glide keeps one per activity or application.
        return new RequestManager(context);
    }
}
