package com.norsato.photoeditior_candy_camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Walks the app's own path to the editor: MainActivity with its permissions granted, a gallery
 * pick of a picture made here, the crop, and the editor that MainActivity opens.
 */
final class Flow {

    static final int LEFT = Color.rgb(200, 30, 30);
    static final int RIGHT = Color.rgb(30, 30, 200);

    /** A PNG of that size: its left half LEFT, its right half RIGHT. */
    static File makePicture(String name, int width, int height) throws IOException {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % width < width / 2 ? LEFT : RIGHT;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Hands the picture to MainActivity as the gallery's answer and runs the crop it asks for. */
    static void pickAndCrop(MainActivity main, File picture) {
        main.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).clearNextStartedActivities();
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(UCropActivity.class, cropRequest).create().get());
        main.onActivityResult(UCrop.REQUEST_CROP, crop.getResultCode(), crop.getResultIntent());
    }

    static EditphotoActivity openEditor() throws IOException {
        MainActivity main = startMain();
        pickAndCrop(main, makePicture("picture.png", 1200, 900));
        Intent edit = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(EditphotoActivity.class, edit).setup().get();
    }

    private Flow() {
    }
}
