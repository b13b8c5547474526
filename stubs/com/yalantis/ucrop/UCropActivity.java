// Stand-in for the uCrop library's crop screen: no UI; it crops the centred largest region of
// the requested aspect ratio, scales it down to the max size, saves it as JPEG and finishes.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Crops at once with no user step, unlike uCrop's screen, where the user adjusts the
            // crop frame before any result comes back.
            Uri output = crop(getIntent());
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception | OutOfMemoryError e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    @SuppressWarnings("deprecation")
    private Uri crop(Intent intent) throws IOException {
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_SOURCE);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        if (source == null || output == null) {
            throw new IllegalArgumentException("source and destination Uris are required");
        }
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("cannot decode image " + source);
        }

        // Largest centred region with the requested aspect ratio (whole image if none given).
        int width = image.getWidth(), height = image.getHeight();
        int cropWidth = width, cropHeight = height;
        float aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0);
        float aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                cropWidth = Math.max(1, Math.min(width, Math.round(height * aspectX / aspectY)));
            } else {
                cropHeight = Math.max(1, Math.min(height, Math.round(width * aspectY / aspectX)));
            }
        }

        // Scale only down, to fit within the max size (no limit when none given).
        float scale = 1f;
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / (float) cropWidth);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / (float) cropHeight);
        }

        Bitmap result = Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write image to " + output);
            }
        }
        return output;
    }
}
