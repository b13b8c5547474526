// Stand-in for the uCrop library's UCrop builder: packs source, destination, aspect ratio and
// max size into an Intent for the stand-in UCropActivity and reads its result back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_SOURCE = "com.yalantis.ucrop.source";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.output";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.aspectX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.aspectY";
    static final String EXTRA_MAX_WIDTH = "com.yalantis.ucrop.maxWidth";
    static final String EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.maxHeight";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.error";

    private final Uri source;
    private final Uri destination;
    private float aspectX, aspectY;
    private int maxWidth, maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /** Starts the crop; the answer comes to activity.onActivityResult with REQUEST_CROP. */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_OUTPUT, destination)
                .putExtra(EXTRA_ASPECT_X, aspectX)
                .putExtra(EXTRA_ASPECT_Y, aspectY)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The Uri of the cropped image in a RESULT_OK answer, else null. */
    @SuppressWarnings("deprecation")
    public static Uri getOutput(Intent result) {
        // Only the Uri comes back; real uCrop also returns size, offset and aspect ratio.
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT);
    }

    /** The failure carried by a RESULT_ERROR answer, else null. */
    @SuppressWarnings("deprecation")
    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
