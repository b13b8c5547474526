/*
 * Robolectric tests of the photo editor, opened through Flow.openEditor. They cover flip, rotate
 * and finger moves on the photo, and each sticker panel showing only its own list and placing
 * full-size assets as selected StickerViews. They also cover sticker handles for turning,
 * dragging, raising, mirroring and deleting, pinch growth, and the frame and colour-frame lists.
 * The static helpers find views by resource name and dig item views out of lists. They read
 * CustomTextView's private bitmap, matrix and inEdit fields by reflection, draw the frame so
 * handles get placed, and build one- and two-pointer events. CreationsTest reuses items and
 * twoFingers.
 */
package com.norsato.photoeditior_candy_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;

/**
 * NATIVE graphics gives real pixels for asset decoding, centre comparisons and drawing the frame
 * in drawFrame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /** Panel button, its list, its title, and the asset folder of its full-size images. */
    static final String[][] STICKER_PANELS = {
            {"ic_animals", "rv_animals", "Animal Sticker", "animals"},
            {"ic_braces", "rv_braces", "Braces", "braces"},
            {"ic_colortext", "rv_colourtext", "Text", "colourtexts"},
            {"ic_crown", "rv_crown", "Crown", "crown"},
            {"ic_crowns", "rv_crowns", "Beauty Crowns", "crowns"},
            {"ic_cutes", "rv_cutes", "Cutes", "cutes"},
            {"ic_earrings", "rv_earrings", "Ear Rings", "earrings"},
            {"ic_eye", "rv_eyes", "Eye", "eyes"},
            {"ic_eyebrow", "rv_eyebrows", "Eye Brows", "eyebrows"},
            {"ic_eyelashes", "rv_eyelashes", "Eye Lashes", "eyelashes"},
            {"ic_eyeshadows", "rv_eyeshadows", "Eye Shadow", "eyeshadows"},
            {"ic_eyesparkels", "rv_eyesparkel", "Eye Sparkel", "eyesparkles"},
            {"ic_glasses", "rv_glasses", "Glasses", "glasses"},
            {"ic_hair", "rv_hair", "Hair", "hair"},
            {"ic_hatman", "rv_hatman", "Hat", "hatmans"},
            {"ic_hatwoman", "rv_hatwoman", "Woman Hat", "hatwomans"},
            {"ic_hearts", "rv_hearts", "Hearts", "hearts"},
            {"ic_jewerly", "rv_jewerly", "Jewerly", "jewerly"},
            {"ic_lips", "rv_lips", "Lips", "lips"},
            {"ic_neweyebrow", "rv_neweyebrow", "EyeBrow", "neweyebrow"},
            {"ic_neweyelashes", "rv_neweyelashes", "EyeLashes", "neweyelashes"},
            {"ic_sparkles", "rv_sparkles", "EyeSparkel", "sparkles"},
            {"ic_sticker", "rv_stickers", "Sticker", "stickers"},
            {"ic_texts", "rv_texts", "Text", "texts"},
    };
    /**
     * These are all the list ids in the editor. assertOnlyListShown expects the named one VISIBLE
     * and every other one GONE.
     */
    static final String[] ALL_LISTS = {"rv_effcts", "rv_colorframe", "rv_frames", "rv_animals", "rv_braces",
            "rv_colourtext", "rv_crown", "rv_crowns", "rv_cutes", "rv_earrings", "rv_eyebrows", "rv_eyelashes",
            "rv_eyes", "rv_hearts", "rv_jewerly", "rv_eyeshadows", "rv_eyesparkel", "rv_glasses", "rv_hair",
            "rv_hatman", "rv_hatwoman", "rv_lips", "rv_neweyebrow", "rv_neweyelashes", "rv_sparkles", "rv_stickers",
            "rv_texts"};

    @Test
    public void photoShowsFlipsRotatesAndFollowsTouch() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        // photoView is the static photo view that the flip, rotate and touch checks below act on.
        ImageView photo = EditphotoActivity.photoView;
        assertNotNull(photo.getDrawable());

        editor.findViewById(R.id.fliper).performClick();
        // Each flip click negates the x scale, and a second click brings it back to 1.
        assertEquals(-1f, photo.getScaleX(), 0f);
        editor.findViewById(R.id.fliper).performClick();
        assertEquals(1f, photo.getScaleX(), 0f);
        editor.findViewById(R.id.rotet).performClick();
        // Each rotate click adds 90 degrees: 90, then 180.
        assertEquals(90f, photo.getRotation(), 0f);
        editor.findViewById(R.id.rotet).performClick();
        assertEquals(180f, photo.getRotation(), 0f);
        // Rotation is reset so the following moves are measured on an unturned photo.
        photo.setRotation(0);

        // One finger moves it; touches reach it through the frame, as on the screen.
        View frame = editor.findViewById(R.id.fmbitmap);
        // Touches enter through the frame fmbitmap. From (100,100) to (130,120) to (140,90) the
        // net move is +40 in x and -10 in y, which the translation must match.
        touch(frame, MotionEvent.ACTION_DOWN, 100, 100);
        touch(frame, MotionEvent.ACTION_MOVE, 130, 120);
        touch(frame, MotionEvent.ACTION_MOVE, 140, 90);
        touch(frame, MotionEvent.ACTION_UP, 140, 90);
        assertEquals(40f, photo.getTranslationX(), 0.5f);
        assertEquals(-10f, photo.getTranslationY(), 0.5f);

        // Two fingers twice as far apart, and turned by 90 degrees, scale it by 2 and turn it.
        photo.setTranslationX(0);
        photo.setTranslationY(0);
        // Every event of the gesture shares this one downTime.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(oneFinger(t, MotionEvent.ACTION_DOWN, 150, 150));
        // The second pointer goes down at (200,150), so the fingers start 50 apart along a
        // horizontal line.
        frame.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 150, 200, 150));
        // The second finger moves to (150,250). The distance becomes 100, twice 50, and the angle
        // goes from 0 to 90 degrees, giving scale 2 and rotation 0 + 90.
        frame.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 150, 150, 150, 250));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.5f);

        // On a new editor, back pressed before any other button closes it.
        EditphotoActivity fresh = Robolectric.buildActivity(EditphotoActivity.class).setup().get();
        // No panel has been opened on this editor, so back closes it.
        fresh.findViewById(R.id.ic_back).performClick();
        assertTrue(fresh.isFinishing());
    }

    // A tall screen, as a phone's: a pivot with x and y swapped would put the new view off the photo.
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void eachPanelShowsItsListAloneAndItsThumbnailsPlaceStickers() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        TextView title = editor.findViewById(R.id.ic_text);
        StickerView previous = null;
        // All panels run on one editor, so stickers pile up on the frame and each new one is
        // checked against the one before.
        for (String[] panel : STICKER_PANELS) {
            editor.findViewById(id(editor, panel[0])).performClick();
            assertEquals(panel[2], title.getText().toString());
            assertOnlyListShown(editor, panel[1]);
            ViewGroup items = items(editor.findViewById(id(editor, panel[1])));
            // Each list must hold exactly two thumbnails. panel[0] names the failing panel in the
            // message.
            assertEquals(panel[0], 2, items.getChildCount());

            // This is the full-size asset behind the second thumbnail.
            Bitmap full = asset(editor, panel[3] + "/2.png");
            ImageView thumbnail = (ImageView) items.getChildAt(1);
            Bitmap shownThumb = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
            assertTrue(panel[0], shownThumb.getWidth() < full.getWidth());
            // A narrower bitmap with the same centre colour shows the thumbnail is a scaled copy
            // of the same picture.
            assertEquals(panel[0], centre(full), centre(shownThumb));

            // The new sticker is expected at index before, on top of everything already on the
            // frame.
            int before = EditphotoActivity.touchFrame.getChildCount();
            thumbnail.performClick();
            assertEquals(before + 1, EditphotoActivity.touchFrame.getChildCount());
            StickerView sticker = (StickerView) EditphotoActivity.touchFrame.getChildAt(before);
            // The editor's static stickerView must point to the sticker just placed.
            assertSame(sticker, EditphotoActivity.stickerView);
            Bitmap placed = ReflectionHelpers.getField(sticker, "bitmap");
            // The placed sticker keeps the asset at full width, not the thumbnail's.
            assertEquals(panel[0], full.getWidth(), placed.getWidth());
            assertEquals(panel[0], centre(full), centre(placed));
            assertTrue(inEdit(sticker));
            // Over 0.5 means more than half of the sticker's mapped rectangle overlaps the frame.
            assertTrue(panel[0] + " lies on the photo", shareOnFrame(sticker) > 0.5f);
            if (previous != null) {
                // Placing a new sticker takes the previous one out of edit mode.
                assertFalse(inEdit(previous));
            }
            previous = sticker;
        }
    }

    @Test
    public void stickerHandlesRaiseFlipAndDelete() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        editor.findViewById(R.id.ic_animals).performClick();
        ViewGroup items = items(editor.findViewById(R.id.rv_animals));
        items.getChildAt(0).performClick();
        StickerView first = EditphotoActivity.stickerView;
        // The second sticker goes on top of the first and becomes the selected one.
        items.getChildAt(1).performClick();
        StickerView second = EditphotoActivity.stickerView;
        ViewGroup frame = EditphotoActivity.touchFrame;
        // The count is saved to check where the raised sticker ends up and how many remain after a
        // delete.
        int count = frame.getChildCount();

        // The second sticker's bottom-right handle, taken a quarter of the way round its centre,
        // turns it a quarter.
        drawFrame();
        float[] centre = corner(second, 0.5f, 0.5f);
        float[] handle = corner(second, 1f, 1f);
        // This is the handle's offset from the sticker centre, which the loop rotates.
        float dx = handle[0] - centre[0], dy = handle[1] - centre[1];
        touch(frame, MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        // Thirty moves of 3 degrees each carry the handle a quarter turn around the centre at an
        // unchanged radius.
        for (int degrees = 3; degrees <= 90; degrees += 3) {
            double turn = Math.toRadians(degrees);
            touch(frame, MotionEvent.ACTION_MOVE, centre[0] + (float) (dx * Math.cos(turn) - dy * Math.sin(turn)),
                    centre[1] + (float) (dx * Math.sin(turn) + dy * Math.cos(turn)));
        }
        touch(frame, MotionEvent.ACTION_UP, 0, 0);
        float[] left = corner(second, 0f, 1f), right = corner(second, 1f, 1f);
        // After the turn, the bitmap's bottom edge from left to right points straight down the
        // screen: 90 degrees, within 1.
        assertEquals(90, Math.toDegrees(Math.atan2(right[1] - left[1], right[0] - left[0])), 1);

        // The second sticker, dragged aside, uncovers the first; a touch on the first's body
        // selects it again and takes the second out of edit mode.
        drawFrame();
        float[] body = corner(second, 0.5f, 0.5f);
        touch(frame, MotionEvent.ACTION_DOWN, body[0], body[1]);
        // The drag starts on the body and ends 150 to the right.
        touch(frame, MotionEvent.ACTION_MOVE, body[0] + 150, body[1]);
        touch(frame, MotionEvent.ACTION_UP, body[0] + 150, body[1]);
        // The sticker's centre must have followed the drag by 150 in x.
        assertEquals(body[0] + 150, corner(second, 0.5f, 0.5f)[0], 0.5f);
        // The old centre now lies over the first sticker, which the drag uncovered.
        tap(frame, body[0], body[1]);
        assertSame(first, EditphotoActivity.stickerView);
        assertTrue(inEdit(first));
        assertFalse(inEdit(second));

        // Its top-left handle raises it over the second sticker.
        drawFrame();
        // The 0.08 fractions fall inside the corner handles. The top-left one raises the sticker.
        float[] top = corner(first, 0.08f, 0.08f);
        tap(frame, top[0], top[1]);
        // The raised sticker becomes the frame's last child, so it is drawn above the other.
        assertSame(first, frame.getChildAt(count - 1));

        // Its bottom-left handle mirrors it.
        drawFrame();
        float[] flip = corner(first, 0.08f, 0.92f);
        tap(frame, flip[0], flip[1]);
        float[] values = new float[9];
        ((Matrix) ReflectionHelpers.getField(first, "matrix")).getValues(values);
        // A mirrored sticker has a negative x scale in its matrix.
        assertTrue(values[Matrix.MSCALE_X] < 0);

        // Its top-right handle deletes it.
        drawFrame();
        float[] delete = corner(first, 0.92f, 0.08f);
        tap(frame, delete[0], delete[1]);
        assertEquals(count - 1, frame.getChildCount());
        // The deleted sticker is no longer a child of the frame.
        assertEquals(-1, frame.indexOfChild(first));

        // The second, turned, grows by a pinch no wider than the screen.
        drawFrame();
        // The second sticker is still turned 90 degrees from the earlier gesture.
        centre = corner(second, 0.5f, 0.5f);
        long t = SystemClock.uptimeMillis();
        // The first finger goes down 20 to the left of the centre, and the second 20 to the right.
        frame.dispatchTouchEvent(oneFinger(t, MotionEvent.ACTION_DOWN, centre[0] - 20, centre[1]));
        frame.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre[0] - 20, centre[1], centre[0] + 20, centre[1]));
        for (int i = 0; i < 20; i++) {
            // The fingers jump from 40 to 120 apart. The move is repeated twenty times with a draw
            // between, so any limit on growth shows up.
            frame.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, centre[0] - 60, centre[1], centre[0] + 60, centre[1]));
            drawFrame();
        }
        left = corner(second, 0f, 1f);
        right = corner(second, 1f, 1f);
        double width = Math.hypot(right[0] - left[0], right[1] - left[1]);
        assertTrue(width > 200);
        // The grown sticker's mapped bottom edge must be longer than 200 pixels but no wider than
        // the screen.
        assertTrue(width <= editor.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void framesSetTheOverlayAndLoveFramesReplaceThePhoto() throws Exception {
        EditphotoActivity editor = Flow.openEditor();
        // This opens the Frames panel, whose title and only-visible list are checked next.
        editor.findViewById(R.id.ic_frames).performClick();
        assertEquals("Frames", ((TextView) editor.findViewById(R.id.ic_text)).getText().toString());
        assertOnlyListShown(editor, "rv_frames");
        // The second frame thumbnail sets frameImage to the picture in frames/2.png.
        items(editor.findViewById(R.id.rv_frames)).getChildAt(1).performClick();
        Bitmap overlay = ((BitmapDrawable) EditphotoActivity.frameImage.getDrawable()).getBitmap();
        assertSamePicture(asset(editor, "frames/2.png"), overlay);
        // The overlay must sit inside fmbitmap, the same frame as the photo.
        assertTrue(EditphotoActivity.frameImage.getParent() == editor.findViewById(R.id.fmbitmap));

        editor.findViewById(R.id.ic_colorframes).performClick();
        assertOnlyListShown(editor, "rv_colorframe");
        // A colour frame replaces the photo's own bitmap rather than adding an overlay.
        items(editor.findViewById(R.id.rv_colorframe)).getChildAt(0).performClick();
        Bitmap photo = ((BitmapDrawable) EditphotoActivity.photoView.getDrawable()).getBitmap();
        // Opaque pictures are loaded as RGB_565, so colours come back rounded.
        assertEquals(320, photo.getWidth());
        MainActivityTest.assertColorNear(centre(asset(editor, "colourframes/1.png")), centre(photo));
    }

    static void assertOnlyListShown(EditphotoActivity editor, String shown) {
        for (String list : ALL_LISTS) {
            int visibility = editor.findViewById(id(editor, list)).getVisibility();
            // The message names both the list expected to show and the list being checked.
            assertEquals(shown + " shown, " + list, list.equals(shown) ? View.VISIBLE : View.GONE, visibility);
        }
    }

    /** Same size, and the same colours at the centre and near a corner (a frame's ring). */
    static void assertSamePicture(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        assertEquals(centre(expected), centre(actual));
        // Pixel (5,5) lies near the corner, where a frame's ring is.
        assertEquals(expected.getPixel(5, 5), actual.getPixel(5, 5));
    }

    static int id(EditphotoActivity editor, String name) {
        // getIdentifier returns 0 when no id has that name.
        return editor.getResources().getIdentifier(name, "id", editor.getPackageName());
    }

    /** The item views of a RecyclerView stand-in: its scroll child holds them in one LinearLayout. */
    static ViewGroup items(View recyclerView) {
        // The list's first child, then that child's first child, holds the item views in order.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) recyclerView).getChildAt(0)).getChildAt(0);
    }

    static Bitmap asset(EditphotoActivity editor, String path) throws IOException {
        try (InputStream in = editor.getAssets().open(path)) {
            // The asset is decoded with default options, the same way the checks compare sizes and
            // colours.
            return BitmapFactory.decodeStream(in);
        }
    }

    static int centre(Bitmap bitmap) {
        // Integer division picks the middle pixel. A 40 by 40 bitmap gives (20,20).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static boolean inEdit(CustomTextView view) {
        // Reads the private inEdit field by reflection.
        return ReflectionHelpers.getField(view, "inEdit");
    }

    /** Draws the sticker frame once, which places each sticker's handles. */
    static Bitmap drawFrame() {
        // Posted layout work runs first, so the frame has its size before it is drawn.
        ShadowLooper.idleMainLooper();
        View frame = EditphotoActivity.touchFrame;
        // The frame must already have a nonzero width and height, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A point of the sticker's bitmap, given as fractions of its width and height, on the frame. */
    static float[] corner(CustomTextView sticker, float x, float y) {
        Bitmap bitmap = ReflectionHelpers.getField(sticker, "bitmap");
        // Fractions are scaled to bitmap pixels, then mapped to frame coordinates. On a 100 by 80
        // bitmap, (0.5, 0.5) becomes (50,40) before mapping.
        float[] point = {x * bitmap.getWidth(), y * bitmap.getHeight()};
        ((Matrix) ReflectionHelpers.getField(sticker, "matrix")).mapPoints(point);
        return point;
    }

    /** The share of the sticker's bitmap, as its matrix maps it, that lies inside the frame. */
    static float shareOnFrame(CustomTextView sticker) {
        Bitmap bitmap = ReflectionHelpers.getField(sticker, "bitmap");
        RectF placed = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        ((Matrix) ReflectionHelpers.getField(sticker, "matrix")).mapRect(placed);
        // The area is taken before clipping, because intersect changes placed in place.
        float area = placed.width() * placed.height();
        View frame = EditphotoActivity.touchFrame;
        // intersect returns false when nothing overlaps, giving 0. A rectangle with half its width
        // outside the frame gives 0.5.
        return placed.intersect(0, 0, frame.getWidth(), frame.getHeight()) ? placed.width() * placed.height() / area : 0;
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with meta state 0. It is recycled after dispatch to return it to
        // the pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Touch-screen events whose pointers keep their ids, so a parent can split them. */
    static MotionEvent oneFinger(long downTime, int action, float x0, float y0) {
        // A default PointerProperties has id 0.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        // This builds one pointer from a touch screen, with down time and event time set
        // separately.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 1, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    static MotionEvent twoFingers(long downTime, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer gets id 1, so the two fingers carry distinct ids.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // This builds a two-pointer event, where action carries any pointer index shifted in by
        // the caller.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
