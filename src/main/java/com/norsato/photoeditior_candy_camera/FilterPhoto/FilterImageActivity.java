/*
 * Builds one filtered thumbnail of the editor's current photo for each entry in
 * ImageFilters.FILTERS and lets the user try and keep one. onCreate copies the shared
 * EditphotoActivity.photoView drawable into the large preview and into every thumbnail, and tints
 * each thumbnail with ImageFilters.apply at its own position. A thumbnail tap records that
 * position in chosenFilter and tints only the preview. Done applies the same position to
 * photoView. photoView must already hold a drawable when this screen opens.
 */
package com.norsato.photoeditior_candy_camera.FilterPhoto;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsato.photoeditior_candy_camera.EditphotoActivity;
import com.norsato.photoeditior_candy_camera.ImageFilters;
import com.norsato.photoeditior_candy_camera.R;

/**
 * Opened by the editor's filter button. The editor's photo is shown once under each filter; a tap
 * previews that filter, done gives it to the editor's photo, and back leaves the photo as it was.
 */
public class FilterImageActivity extends AppCompatActivity {

    ImageView previewImage;
    LinearLayout filterList;
    ImageFilters filters = new ImageFilters();
    /**
     * Position of the filter picked here, or -1 while none is.
     */
    int chosenFilter = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_image);
        getSupportActionBar().hide();

        previewImage = (ImageView) findViewById(R.id.filter_preview);
        filterList = (LinearLayout) findViewById(R.id.filter_list);
        // Each newDrawable() call builds a separate drawable from the photo's shared state, so the
        // preview and every thumbnail hold their own drawable objects.
        Drawable.ConstantState photo = EditphotoActivity.photoView.getDrawable().getConstantState();
        previewImage.setImageDrawable(photo.newDrawable());

        // Sets 64 dp in pixels, truncated to an int. At density 1.5 each thumbnail is 96 by 96
        // pixels.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < ImageFilters.FILTERS.length; i++) {
            // This final copy lets the click listener capture the position it had on this pass of
            // the loop.
            final int position = i;
            ImageView thumbnail = new ImageView(this);
            thumbnail.setImageDrawable(photo.newDrawable());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Position 0 has a null matrix, so the first thumbnail is cleared and shows the photo
            // unfiltered.
            filters.apply(thumbnail, position);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the preview changes here. The editor's photo is left alone until done.
                    chosenFilter = position;
                    filters.apply(previewImage, position);
                }
            });
            filterList.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        }

        findViewById(R.id.filter_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no thumbnail was tapped, chosenFilter stays -1 and done closes without
                // touching the photo. Choosing position 0 clears any filter already on the photo.
                if (chosenFilter >= 0) {
                    filters.apply(EditphotoActivity.photoView, chosenFilter);
                }
                finish();
            }
        });
        findViewById(R.id.filter_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
