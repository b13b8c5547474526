/*
 * Checks that saving from the editor writes the frame, sticker included, as a PNG in the public
 * Pictures save folder and opens galarysaveActivity showing it. It also checks that this screen's
 * more-apps grid fills from a catalogue fetched over HTTP. moreAppsUrl is set on the unstarted
 * activity before setup() runs it; one test points it at a closed port, the other at a local
 * CatalogueServer serving stubs/moreapps. waitFor lets the main looper run while the fetch
 * completes.
 */
package com.norsato.photoeditior_candy_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;

import moreapps.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    @Test
    public void saveWritesTheFrameWithItsStickerAndShowsIt() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        editor.findViewById(R.id.ic_animals).performClick();
        EditorTest.items(editor.findViewById(R.id.rv_animals)).getChildAt(0).performClick();
        StickerView sticker = EditphotoActivity.stickerView;
        // Idling runs the sticker's posted work before its centre is measured.
        ShadowLooper.idleMainLooper();
        float[] centre = EditorTest.corner(sticker, 0.5f, 0.5f);
        // The colour expected at the sticker's centre is the centre pixel of the first animal
        // asset.
        int stickerColour = EditorTest.centre(EditorTest.asset(editor, "animals/1.png"));

        editor.findViewById(R.id.savephoto).performClick();
        File[] saved = savedFiles(editor);
        assertEquals(1, saved.length);
        // Exactly one file must be saved, named by digits alone with a .png ending.
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View frame = editor.findViewById(R.id.fmbitmap);
        assertEquals(frame.getWidth(), picture.getWidth());
        // The picture has the frame view's size, so the whole frame is what gets written.
        assertEquals(frame.getHeight(), picture.getHeight());
        MainActivityTest.assertColorNear(stickerColour, picture.getPixel((int) centre[0], (int) centre[1]));
        // The editor's static savedBitmap must match the file pixel for pixel.
        assertTrue(EditphotoActivity.savedBitmap.sameAs(picture));

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(galarysaveActivity.class.getName(), next.getComponent().getClassName());
        // The catalogue server is down: the grid stays empty.
        ActivityController<galarysaveActivity> controller = Robolectric.buildActivity(galarysaveActivity.class, next);
        try (ServerSocket closed = new ServerSocket(0)) {
            // Port 0 binds a free port, and closing the socket at the end of the block leaves
            // nothing listening there, so the fetch fails. The URL is set before setup(), which
            // runs the activity's creation.
            controller.get().moreAppsUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/catalogue";
        }
        galarysaveActivity gallery = controller.setup().get();
        // The condition is always false, so this runs the looper for the full 1500 ms to let the
        // failed fetch finish.
        waitFor(() -> false, 1500);
        assertNull(((GridView) gallery.findViewById(R.id.grid_More_Apps)).getAdapter());
        Bitmap shown = ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.cardIm_view)).getDrawable()).getBitmap();
        // The gallery shows the very bitmap instance the editor saved.
        assertSame(EditphotoActivity.savedBitmap, shown);

        gallery.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void theMoreAppsGridListsTheCatalogue() throws Exception {
        // The stub path is relative to the test's working directory.
        CatalogueServer server = new CatalogueServer(new File("stubs/moreapps"));
        try {
            ActivityController<galarysaveActivity> controller = Robolectric.buildActivity(galarysaveActivity.class);
            controller.get().moreAppsUrl = server.start();
            galarysaveActivity gallery = controller.setup().get();
            final GridView grid = gallery.findViewById(R.id.grid_More_Apps);
            // The wait lasts up to 10 seconds, until the grid has its adapter and three items and
            // the third item's logo is a 32-pixel-wide bitmap.
            assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3
                    && logoWidth(grid.getChildAt(2)) == 32, 10000));
            assertEquals("Collage Maker", ((TextView) grid.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
            assertEquals("Photo Frame Lab", ((TextView) grid.getChildAt(2).findViewById(R.id.txtName)).getText().toString());
            Bitmap logo = ((BitmapDrawable) ((ImageView) grid.getChildAt(1).findViewById(R.id.imgLogo)).getDrawable()).getBitmap();
            // Item 1's logo must match logos/2.png at pixel (16, 16).
            assertEquals(BitmapFactory.decodeFile("stubs/moreapps/logos/2.png").getPixel(16, 16), logo.getPixel(16, 16));

            gallery.findViewById(R.id.back).performClick();
            assertTrue(gallery.isFinishing());
        } finally {
            // Stopped in finally so a failed check does not leave the server running.
            server.stop();
        }
    }

    static int logoWidth(View item) {
        ImageView logo = item.findViewById(R.id.imgLogo);
        // -1 means the logo is not yet a bitmap drawable.
        return logo.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() : -1;
    }

    /** Runs the main looper until the condition holds or the time is up. */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is tested right after each idle, then 50 ms pass; if millis is 0 or
            // less it is never tested and the result is false.
            Thread.sleep(50);
        }
        return false;
    }

    static File saveFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.save_folder_name));
    }

    /** The files in the app's save folder; none when it is missing. */
    static File[] savedFiles(Context context) {
        File[] files = saveFolder(context).listFiles();
        // listFiles gives null when the folder is missing, and the empty array turns that into a
        // count of zero.
        return files == null ? new File[0] : files;
    }
}
