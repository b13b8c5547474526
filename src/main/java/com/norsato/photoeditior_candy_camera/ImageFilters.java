package com.norsato.photoeditior_candy_camera;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour filters for the photo, each a colour matrix given to the ImageView. The matrices stand
 * in the order of the effect thumbnails, so apply(view, position) and the named methods agree.
 */
public class ImageFilters {

    /**
     * The index is the thumbnail order and the number each named method passes; adding at the end
     * keeps them in step, while inserting shifts every later one. A null entry means no filter at
     * all.
     */
    public static final float[][] FILTERS = {
            null,                                          // original
            matrix(0f, 1f, 1f, 1f, 1f, 0, 1f),             // grayscale
            matrix(0f, .85f, .95f, 1.2f, 1f, 0, 1f),       // blue gray
            matrix(1f, .6f, .6f, .6f, 1f, 0, 1f),          // dark tone
            matrix(1f, 1f, 1f, 1f, 1.6f, 0, 1f),           // high contrast
            matrix(1f, 1f, 1f, 1f, 1.3f, 40, 1f),          // bright contrast
            matrix(1f, 1f, 1f, 1f, 1f, 60, .8f),           // bright, partly transparent
            matrix(0f, 1f, 1f, 1f, 1.5f, 0, 1f),           // boosted gray
            matrix(1f, -1f, -1f, -1f, 1f, 255, 1f),        // negative
            matrix(1f, 1.2f, 1.05f, .8f, 1f, 0, 1f),       // warm tone
            matrix(0f, 1.15f, 1f, .8f, 1f, 0, 1f),         // warm gray
            matrix(1f, .9f, .75f, .55f, 1f, 0, 1f),        // warm dark
            matrix(1f, .8f, .95f, 1.25f, 1f, 0, 1f),       // cool tone
            matrix(0f, 1f, 1f, 1f, 3f, -40, 1f),           // blackout
            matrix(1f, .7f, .7f, .7f, 1f, 60, 1f),         // fade
            matrix(-1f, 1f, 1f, 1f, .9f, 10, 1f),          // vintage (sepia)
            matrix(.7f, 1f, 1f, 1f, 1.2f, -10, 1f),        // film
            matrix(1.5f, 1f, 1f, 1f, 1.25f, -10, 1f),      // lomo
            matrix(1f, .8f, .85f, .9f, 1f, 50, 1f),        // mist
            matrix(1f, 1.1f, .95f, 1.15f, 1f, 30, 1f),     // dream
            matrix(1f, 1f, 1f, 1f, .8f, 15, 1f),           // soft
            matrix(-1f, .9f, 1f, .8f, 1f, 0, 1f),          // retro (green sepia)
            matrix(1f, 1.25f, .95f, .5f, 1f, 10, 1f),      // amber
            matrix(1f, 1.2f, .85f, 1.05f, 1f, 20, 1f),     // pink
    };

    /**
     * Builds a 4x5 colour matrix: the colours at the given saturation (a negative one means
     * sepia), each channel multiplied by its factor, then the contrast about mid-grey, the
     * brightness offset and the alpha factor.
     */
    private static float[] matrix(float saturation, float red, float green, float blue,
                                  float contrast, float offset, float alpha) {
        // Luminance weights summing to 1; saturation 1 leaves each row as the identity, and
        // saturation 0 gives every row these weights, which is grey.
        float[] lum = {.213f, .715f, .072f};
        // Used whole whenever saturation is below zero, so the size of a negative saturation makes
        // no difference.
        float[][] sepia = {{.393f, .769f, .189f}, {.349f, .686f, .168f}, {.272f, .534f, .131f}};
        float[] factors = {red, green, blue};
        float[] m = new float[20];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                float base = saturation < 0 ? sepia[row][col]
                        : lum[col] * (1 - saturation) + (row == col ? saturation : 0);
                // A row is an output channel and a column an input channel. For grayscale, a pixel
                // (100, 200, 50) becomes 21.3 + 143 + 3.6 = 167.9 in all three channels.
                m[row * 5 + col] = base * factors[row] * contrast;
            }
            // The last column is in 0 to 255 units, and (1 - c) * 128 keeps 128 fixed under
            // contrast c. At 1.6 it is -76.8, so 200 becomes 243.2 and anything over 255 clamps.
            // For the negative, factors of -1 and an offset of 255 turn v into 255 - v.
            m[row * 5 + 4] = (1 - contrast) * 128 + offset;
        }
        // The rest of the alpha row stays zero, so alpha is only scaled; at 0.8, a fully opaque
        // pixel comes out at 204.
        m[18] = alpha;
        return m;
    }

    /**
     * Gives the view the filter at that position of the effect list; position 0 clears it.
     */
    public void apply(ImageView view, int position) {
        // The position must be from 0 to FILTERS.length - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        if (FILTERS[position] == null) {
            view.clearColorFilter();
        } else {
            view.setColorFilter(new ColorMatrixColorFilter(FILTERS[position]));
        }
    }

    public void applyOriginal(ImageView view) {
        apply(view, 0);
    }

    public void applyGrayscale(ImageView view) {
        apply(view, 1);
    }

    public void applyBlueGray(ImageView view) {
        apply(view, 2);
    }

    public void applyDarkTone(ImageView view) {
        apply(view, 3);
    }

    public void applyHighContrast(ImageView view) {
        apply(view, 4);
    }

    public void applyBrightContrast(ImageView view) {
        apply(view, 5);
    }

    public void applyBrightAlpha(ImageView view) {
        apply(view, 6);
    }

    public void applyBoostGray(ImageView view) {
        apply(view, 7);
    }

    public void applyNegative(ImageView view) {
        apply(view, 8);
    }

    public void applyWarmTone(ImageView view) {
        apply(view, 9);
    }

    public void applyWarmGray(ImageView view) {
        apply(view, 10);
    }

    public void applyWarmDark(ImageView view) {
        apply(view, 11);
    }

    public void applyCoolTone(ImageView view) {
        apply(view, 12);
    }

    public void applyBlackout(ImageView view) {
        apply(view, 13);
    }

    public void applyFadeFilter(ImageView view) {
        apply(view, 14);
    }

    public void applyVintageFilter(ImageView view) {
        apply(view, 15);
    }

    public void applyFilmFilter(ImageView view) {
        apply(view, 16);
    }

    public void applyLomoFilter(ImageView view) {
        apply(view, 17);
    }

    public void applyMistFilter(ImageView view) {
        apply(view, 18);
    }

    public void applyDreamFilter(ImageView view) {
        apply(view, 19);
    }

    public void applySoftFilter(ImageView view) {
        apply(view, 20);
    }

    public void applyRetroFilter(ImageView view) {
        apply(view, 21);
    }

    public void applyAmberFilter(ImageView view) {
        apply(view, 22);
    }

    public void applyPinkFilter(ImageView view) {
        apply(view, 23);
    }
}
