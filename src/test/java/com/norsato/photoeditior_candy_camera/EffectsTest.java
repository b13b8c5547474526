/*
 * Checks that the editor's effect thumbnails and the separate filter screen tint the photo, by
 * drawing the view into a bitmap and reading one pixel over the test picture's left half, which
 * starts as Flow.LEFT. Each test reaches the editor through Flow.openEditor. The filter test
 * builds the filter screen twice from one intent, once backing out and once confirming.
 */
package com.norsato.photoeditior_candy_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsato.photoeditior_candy_camera.FilterPhoto.FilterImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    @Test
    public void effectThumbnailsGiveThePhotoTheirColours() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        editor.findViewById(R.id.iceffcts).performClick();
        EditorTest.assertOnlyListShown(editor, "rv_effcts");
        ViewGroup effects = EditorTest.items(editor.findViewById(R.id.rv_effcts));
        // The list must hold 24 items, indices 0 to 23; the clicks below use 0, 1, 8 and 12.
        assertEquals(24, effects.getChildCount());
        ImageView photo = EditphotoActivity.photoView;

        effects.getChildAt(1).performClick();
        int grey = shownColour(photo);
        // Item 1 must give a grey: equal red, green and blue, with the hex colour as the failure
        // message.
        assertTrue(Integer.toHexString(grey), Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertTrue(Color.red(grey) > 40 && Color.red(grey) < 120);

        effects.getChildAt(8).performClick();
        // Item 8 inverts each channel: LEFT is (200, 30, 30), so the expected colour is (55, 225,
        // 225).
        MainActivityTest.assertColorNear(Color.rgb(255 - 200, 255 - 30, 255 - 30), shownColour(photo));

        effects.getChildAt(12).performClick();
        int cool = shownColour(photo);
        // Item 12 must lower red below LEFT's 200 and raise blue above its 30.
        assertTrue(Color.red(cool) < 200 && Color.blue(cool) > 30);

        effects.getChildAt(0).performClick();
        // Item 0 removes the colour filter, so the pixel returns to the untouched LEFT.
        assertNull(photo.getColorFilter());
        MainActivityTest.assertColorNear(Flow.LEFT, shownColour(photo));
    }

    @Test
    public void theFilterScreenGivesTheChosenFilterToThePhoto() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        editor.findViewById(R.id.filter).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(FilterImageActivity.class.getName(), intent.getComponent().getClassName());

        // Back leaves the photo as it was.
        FilterImageActivity screen = Robolectric.buildActivity(FilterImageActivity.class, intent).setup().get();
        ViewGroup filters = screen.findViewById(R.id.filter_list);
        assertEquals(24, filters.getChildCount());
        filters.getChildAt(8).performClick();
        MainActivityTest.assertColorNear(Color.rgb(55, 225, 225), shownColour(screen.findViewById(R.id.filter_preview)));
        screen.findViewById(R.id.filter_back).performClick();
        assertTrue(screen.isFinishing());
        // Backing out leaves the editor's photo unfiltered even though item 8 was previewed.
        assertNull(EditphotoActivity.photoView.getColorFilter());

        // Done gives the editor's photo the filter picked last.
        screen = Robolectric.buildActivity(FilterImageActivity.class, intent).setup().get();
        filters = screen.findViewById(R.id.filter_list);
        filters.getChildAt(1).performClick();
        // Two picks in a row: only the last, item 8, should reach the photo.
        filters.getChildAt(8).performClick();
        screen.findViewById(R.id.filter_done).performClick();
        assertTrue(screen.isFinishing());
        assertNotNull(EditphotoActivity.photoView.getColorFilter());
        MainActivityTest.assertColorNear(Color.rgb(55, 225, 225), shownColour(EditphotoActivity.photoView));
    }

    /** The colour the view shows a quarter of the way across, over the picture's left half. */
    static int shownColour(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For a 1200 by 900 view the point is (600 - 225, 450) = (375, 450); with a centred square
        // picture as tall as the view, its left edge is at 150, so x 375 is a quarter of the way
        // across it.
        return bitmap.getPixel(view.getWidth() / 2 - view.getHeight() / 4, view.getHeight() / 2);
    }
}
