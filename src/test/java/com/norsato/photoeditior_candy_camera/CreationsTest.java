/*
 * Robolectric tests for the saved-photo screens. The first test opens MyCreationActivity before
 * and after photos exist, then follows a grid tap into ViewImageActivity. There it checks the
 * shown pixels, pinch zoom and its limit, share, and delete with the return to the grid. The
 * second test drives SaveActivity's rows through share, a cancelled delete and a confirmed delete.
 * savePhotos writes the two photos both tests rely on, and pinch feeds a synthetic two-finger
 * spread straight into the viewer's onTouchEvent.
 */
package com.norsato.photoeditior_candy_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.norsato.photoeditior_candy_camera.MyCreation.MyCreationActivity;
import com.norsato.photoeditior_candy_camera.MyCreation.ViewImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * NATIVE graphics mode gives bitmaps real pixel data through compress, decode and getPixel, which
 * the colour comparisons depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {

    @Test
    public void myCreationsListsTheSavedPhotosAndTheViewerSharesAndDeletes() throws Exception {
        // A missing folder gives an empty grid.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(0, ((GridView) creations.findViewById(R.id.saveImageListview)).getAdapter().getCount());

        savePhotos();
        creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        GridView grid = creations.findViewById(R.id.saveImageListview);
        // savePhotos wrote two files, so the rebuilt screen shows two cells.
        assertEquals(2, grid.getAdapter().getCount());

        // The private imagePaths array is read so it can be compared with the array the intent
        // carries.
        String[] paths = ReflectionHelpers.getField(creations, "imagePaths");
        // Clicks the second cell (position 1, id 1). The shadow records the started activity
        // instead of launching it.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = shadowOf(creations).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        // The viewer receives the whole path array and the position that picks one entry from it.
        assertTrue(Arrays.equals(paths, open.getStringArrayExtra("image")));

        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, open).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.save_imag1)).getDrawable()).getBitmap();
        // The shown pixel at (1,1) must match the same pixel decoded straight from paths[1]. That
        // works whichever of the two files the grid listed second, so the test never assumes red
        // or green.
        assertEquals(colourOf(new File(paths[1])), shown.getPixel(1, 1));

        // A pinch zooms it, no further than ten times.
        ImageView image = viewer.findViewById(R.id.save_imag1);
        pinch(viewer, 10, 300);
        // One pinch spreads the fingers from 10 to 300, a 30-fold span, so passing 1.5 is a loose
        // lower bound.
        assertTrue(image.getScaleX() > 1.5f);
        // Six more pinches would multiply the scale far past 10, so an exact 10 afterwards shows
        // the cap holds.
        for (int i = 0; i < 6; i++) {
            pinch(viewer, 10, 300);
        }
        assertEquals(10f, image.getScaleX(), 0.001f);

        viewer.findViewById(R.id.save_share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The stream extra is the file URI of the photo being viewed.
        assertEquals(Uri.fromFile(new File(paths[1])), share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.delete).performClick();
        assertFalse(new File(paths[1]).exists());
        // Delete removes only the viewed file. The other saved photo stays.
        assertTrue(new File(paths[0]).exists());
        // Deleting starts MyCreationActivity again, and building it from that intent shows the one
        // photo left.
        Intent back = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), back.getComponent().getClassName());
        creations = Robolectric.buildActivity(MyCreationActivity.class, back).setup().get();
        assertEquals(1, ((GridView) creations.findViewById(R.id.saveImageListview)).getAdapter().getCount());
    }

    @Test
    public void saveActivityDeletesAfterConfirmingAndShares() throws Exception {
        savePhotos();
        // setup runs onCreate, which reads the folder written just above.
        SaveActivity screen = Robolectric.buildActivity(SaveActivity.class).setup().get();
        ViewGroup rows = EditorTest.items(screen.findViewById(R.id.rv_save));
        assertEquals(2, rows.getChildCount());
        // Row 0 is taken to show paths.get(0), the first entry of the list the adapter was given.
        String first = screen.paths.get(0);

        // button123 shares: its click starts a chooser whose EXTRA_INTENT carries the row's file
        // URI.
        rows.getChildAt(0).findViewById(R.id.button123).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(first)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Cancel keeps it.
        rows.getChildAt(0).findViewById(R.id.butoon34).performClick();
        // This is the confirmation dialog that the butoon34 click opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the posted dialog and list work before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(new File(first).exists());
        // Items are read again, and both rows are still there after the cancel.
        assertEquals(2, EditorTest.items(screen.findViewById(R.id.rv_save)).getChildCount());

        rows.getChildAt(0).findViewById(R.id.butoon34).performClick();
        // The positive button confirms, so this time the file goes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(first).exists());
        // Items are read again after the delete so the count reflects the updated list.
        ViewGroup left = EditorTest.items(screen.findViewById(R.id.rv_save));
        assertEquals(1, left.getChildCount());
        assertEquals(1, screen.paths.size());
        // The activity's own paths list lost the entry too, which shows the adapter edits the list
        // it was handed.
        assertFalse(screen.paths.contains(first));
    }

    /** Two photos in the save folder, one red and one green. */
    static void savePhotos() throws Exception {
        // mkdirs creates the folder if needed. A missing folder is also what the first assertion
        // of the first test relies on.
        File folder = SaveTest.saveFolder(RuntimeEnvironment.getApplication());
        folder.mkdirs();
        int[] colours = {Color.RED, Color.GREEN};
        for (int i = 0; i < 2; i++) {
            int[] pixels = new int[40 * 40];
            Arrays.fill(pixels, colours[i]);
            // The two names differ only by i, so they never collide. PNG is lossless, so decoding
            // returns exactly RED and GREEN.
            try (FileOutputStream out = new FileOutputStream(new File(folder, (1700000000000L + i) + ".jpg"))) {
                Bitmap.createBitmap(pixels, 40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static int colourOf(File file) {
        // Reads pixel (1,1), the same point the viewer check reads.
        return BitmapFactory.decodeFile(file.getPath()).getPixel(1, 1);
    }

    /** Two fingers moving apart from one span to another, fed to the activity's touch handling. */
    static void pinch(ViewImageActivity viewer, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        // Both fingers sit on y = 200, placed symmetrically about x = 200.
        float c = 200;
        viewer.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, c - fromSpan / 2, c, 0));
        // ACTION_POINTER_DOWN with pointer index 1 shifted in marks the second finger going down.
        viewer.onTouchEvent(EditorTest.twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                c - fromSpan / 2, c, c + fromSpan / 2, c));
        for (int step = 1; step <= 5; step++) {
            // The span grows in five equal steps. From 10 to 300 the steps are 68, 126, 184, 242
            // and 300.
            float span = fromSpan + (toSpan - fromSpan) * step / 5;
            // Sleeping advances SystemClock, so each move carries a later event time than the
            // last.
            SystemClock.sleep(20);
            viewer.onTouchEvent(EditorTest.twoFingers(down, MotionEvent.ACTION_MOVE, c - span / 2, c, c + span / 2, c));
        }
        // The second finger lifts at the final span. Then the first finger lifts with ACTION_UP.
        viewer.onTouchEvent(EditorTest.twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                c - toSpan / 2, c, c + toSpan / 2, c));
        viewer.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, c - toSpan / 2, c, 0));
    }
}
