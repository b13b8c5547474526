/*
 * Lists filter previews and, on a tap, applies the filter chosen by the item's position to the
 * static EditphotoActivity.photoView through one shared ImageFilters instance. The mapping from
 * position to filter is fixed in the switch, so the order of the effects array passed in must
 * match it. Index 0 calls applyOriginal, and indices 1 to 23 each call one named filter method.
 * Items past index 23 still show a preview but do nothing when tapped.
 */
package com.norsato.photoeditior_candy_camera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsato.photoeditior_candy_camera.EditphotoActivity;
import com.norsato.photoeditior_candy_camera.ImageFilters;
import com.norsato.photoeditior_candy_camera.R;
import com.bumptech.glide.Glide;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> {
    EditphotoActivity activity;
    /**
     * Preview images given as resource ids; the array length sets the list length.
     */
    int[] effects;
    LayoutInflater inflater;
    /**
     * A single processor serves every item and every tap.
     */
    ImageFilters processor = new ImageFilters();

    public EffectAdapter(EditphotoActivity activity, int[] effects) {
        this.effects = effects;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // There is no cap here, so the array may be longer than the 24 positions the switch
        // handles.
        return this.effects.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the item view to the list itself.
        View view = this.inflater.inflate(R.layout.coustomeffctview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Boxing to Integer selects Glide's resource-id load, which shows the preview drawable.
        Glide.with(activity).load(Integer.valueOf(effects[position])).into(holder.image);
        // The listener captures this bind's position, so the filter depends on the item's place in
        // the list, not on which preview image it shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply the filter that belongs to the tapped thumbnail
                switch (position) {
                    // Each case returns at once, so one filter call runs per tap; tapping the
                    // third item (position 2) runs only applyBlueGray.
                    case 0:
                        // Every case works on the same static photoView, so it must be set before
                        // any effect item is tapped.
                        processor.applyOriginal(EditphotoActivity.photoView);
                        return;
                    case 1:
                        processor.applyGrayscale(EditphotoActivity.photoView);
                        return;
                    case 2:
                        processor.applyBlueGray(EditphotoActivity.photoView);
                        return;
                    case 3:
                        processor.applyDarkTone(EditphotoActivity.photoView);
                        return;
                    case 4:
                        processor.applyHighContrast(EditphotoActivity.photoView);
                        return;
                    case 5:
                        processor.applyBrightContrast(EditphotoActivity.photoView);
                        return;
                    case 6:
                        processor.applyBrightAlpha(EditphotoActivity.photoView);
                        return;
                    case 7:
                        processor.applyBoostGray(EditphotoActivity.photoView);
                        return;
                    case 8:
                        processor.applyNegative(EditphotoActivity.photoView);
                        return;
                    case 9:
                        processor.applyWarmTone(EditphotoActivity.photoView);
                        return;
                    case 10:
                        processor.applyWarmGray(EditphotoActivity.photoView);
                        return;
                    case 11:
                        processor.applyWarmDark(EditphotoActivity.photoView);
                        return;
                    case 12:
                        processor.applyCoolTone(EditphotoActivity.photoView);
                        return;
                    case 13:
                        processor.applyBlackout(EditphotoActivity.photoView);
                        return;
                    case 14:
                        processor.applyFadeFilter(EditphotoActivity.photoView);
                        return;
                    case 15:
                        processor.applyVintageFilter(EditphotoActivity.photoView);
                        return;
                    case 16:
                        processor.applyFilmFilter(EditphotoActivity.photoView);
                        return;
                    case 17:
                        processor.applyLomoFilter(EditphotoActivity.photoView);
                        return;
                    case 18:
                        processor.applyMistFilter(EditphotoActivity.photoView);
                        return;
                    case 19:
                        processor.applyDreamFilter(EditphotoActivity.photoView);
                        return;
                    case 20:
                        processor.applySoftFilter(EditphotoActivity.photoView);
                        return;
                    case 21:
                        processor.applyRetroFilter(EditphotoActivity.photoView);
                        return;
                    case 22:
                        processor.applyAmberFilter(EditphotoActivity.photoView);
                        return;
                    case 23:
                        processor.applyPinkFilter(EditphotoActivity.photoView);
                        return;
                    // Positions 24 and above land here and leave the photo unchanged; with a
                    // 30-entry effects array, the last six items do nothing.
                    default:
                        return;
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout must hold an ImageView with this id for the cast to succeed.
            this.image = (ImageView) itemView.findViewById(R.id.co_effctview);
        }
    }
}
