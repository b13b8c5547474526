// Stand-in for Glide's RequestManager: starts image requests for one context.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** model: a Bitmap, an Integer drawable resource id, or an http(s) URL String. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
