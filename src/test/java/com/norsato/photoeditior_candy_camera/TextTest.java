/*
 * Drives the text-sticker flow end to end: the editor's text button opens TextActivity, Done
 * places a CustomTextView on the editor's frame, and that sticker is then dragged, saved and
 * deleted. A second test checks that blank input is refused. Both read the editor's static
 * touchFrame and customTextView, so an editor must be opened first. They lean on helpers in Flow,
 * EditorTest, SaveTest and MainActivityTest.
 */
package com.norsato.photoeditior_candy_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    // A tall screen, as a phone's: a pivot with x and y swapped would put the new view off the photo.
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void typedWordsFilledWithAPatternBecomeAMovableTextSticker() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        TextActivity text = openTextScreen(editor);
        ((EditText) text.findViewById(R.id.text_input)).setText("Hi");
        assertEquals("Hi", ((TextView) text.findViewById(R.id.text_preview)).getText().toString());
        // Four pattern items are expected; touching item 1 should pick the pattern drawn from
        // text_pattern_2.
        ViewGroup patterns = EditorTest.items(text.findViewById(R.id.rv_patterns));
        assertEquals(4, patterns.getChildCount());
        EditorTest.touch(patterns.getChildAt(1), MotionEvent.ACTION_DOWN, 5, 5);
        // The top-left pixel of that drawable is the colour later counted in the drawn frame and
        // in the saved file.
        int patternColour = BitmapFactory.decodeResource(text.getResources(), R.drawable.text_pattern_2).getPixel(0, 0);
        // Runs work posted to the main looper so that the pattern choice is applied before Done is
        // pressed.
        ShadowLooper.idleMainLooper();

        ViewGroup frame = EditphotoActivity.touchFrame;
        int before = frame.getChildCount();
        text.findViewById(R.id.text_done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(before + 1, frame.getChildCount());
        CustomTextView sticker = EditphotoActivity.customTextView;
        // The new sticker must be the frame's last child, at the index the child count had before
        // Done.
        assertSame(sticker, frame.getChildAt(before));
        assertTrue(EditorTest.shareOnFrame(sticker) > 0.5f);
        // More than 50 pixels within 16 of the pattern colour show the pattern really fills the
        // text.
        assertTrue(count(EditorTest.drawFrame(), patternColour) > 50);

        // Dragged by its body.
        float[] body = EditorTest.corner(sticker, 0.5f, 0.5f);
        // Touches go to the frame, not the sticker; the sticker's centre must follow the 20 by 10
        // drag to within half a pixel.
        EditorTest.touch(frame, MotionEvent.ACTION_DOWN, body[0], body[1]);
        EditorTest.touch(frame, MotionEvent.ACTION_MOVE, body[0] + 20, body[1] + 10);
        EditorTest.touch(frame, MotionEvent.ACTION_UP, body[0] + 20, body[1] + 10);
        float[] moved = EditorTest.corner(sticker, 0.5f, 0.5f);
        assertEquals(body[0] + 20, moved[0], 0.5f);
        assertEquals(body[1] + 10, moved[1], 0.5f);

        // A save holds it.
        editor.findViewById(R.id.savephoto).performClick();
        File[] saved = SaveTest.savedFiles(editor);
        assertTrue(saved.length > 0);
        assertTrue(count(BitmapFactory.decodeFile(saved[0].getPath()), patternColour) > 50);

        // Its delete handle takes it off the photo.
        EditorTest.drawFrame();
        // Points at 0.92, 0.08 of the sticker, near its top-right corner, where the delete handle
        // is looked for.
        float[] delete = EditorTest.corner(sticker, 0.92f, 0.08f);
        EditorTest.tap(frame, delete[0], delete[1]);
        assertEquals(before, frame.getChildCount());
    }

    @Test
    public void doneWithNoWordsPlacesNothing() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        TextActivity text = openTextScreen(editor);
        int before = EditphotoActivity.touchFrame.getChildCount();
        ((EditText) text.findViewById(R.id.text_input)).setText("  ");
        text.findViewById(R.id.text_done).performClick();
        assertEquals("Type some text first", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        assertEquals(before, EditphotoActivity.touchFrame.getChildCount());
    }

    /**
     * The click only records an intent under Robolectric; it is read back, its target is checked,
     * and TextActivity is built from it.
     */
    static TextActivity openTextScreen(EditphotoActivity editor) {
        editor.findViewById(R.id.ictextviews).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TextActivity.class, intent).setup().get();
    }

    /**
     * Visits every pixel, so a 400 by 800 bitmap costs 320000 getPixel calls; each is matched with
     * a tolerance of 16.
     */
    static int count(Bitmap bitmap, int colour) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (MainActivityTest.near(colour, bitmap.getPixel(x, y), 16)) {
                    found++;
                }
            }
        }
        return found;
    }
}
