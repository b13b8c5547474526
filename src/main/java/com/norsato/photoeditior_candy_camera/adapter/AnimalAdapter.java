/*
 * Backs a RecyclerView of sticker thumbnails for EditphotoActivity, loading each thumbnail with
 * Glide. Tapping a row wraps the sticker bitmap at the same index in a new StickerView, adds it
 * full size to the activity's touchFrame and makes it the selected sticker. The selection is the
 * single field activity.stickerView, and selecting a sticker takes the previous one out of edit
 * mode. Each placed sticker's own listener removes it from the frame or moves the selection to it.
 */
package com.norsato.photoeditior_candy_camera.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norsato.photoeditior_candy_camera.EditphotoActivity;
import com.norsato.photoeditior_candy_camera.R;
import com.norsato.photoeditior_candy_camera.StickerView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists animal stickers. stickers are the bitmaps placed on the photo and thumbnails are the list
 * thumbnails, matched by index.
 */
public class AnimalAdapter extends RecyclerView.Adapter<AnimalAdapter.AnimalHolder> {
    LayoutInflater inflater;
    List<Bitmap> stickers, thumbnails;
    EditphotoActivity activity;


    public AnimalAdapter(EditphotoActivity activity, List<Bitmap> stickers, List<Bitmap> thumbnails) {
        this.stickers = stickers;
        this.thumbnails = thumbnails;
        this.activity = activity;

        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // The count comes from thumbnails, so stickers must hold at least as many entries.
        return thumbnails.size();
    }

    @Override
    public AnimalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AnimalHolder holder, int position) {

        bindHolder(holder, position);

    }

    public AnimalHolder createHolder(ViewGroup parent, int viewType) {

        // The row layout must contain an ImageView with id cm_animasls, which the holder looks up.
        View view = inflater.inflate(R.layout.coustomanimal, parent, false);
        AnimalHolder holder = new AnimalHolder(view);
        return holder;
    }

    public void bindHolder(AnimalHolder holder, final int position) {

        // The row shows the thumbnail; a tap places the bitmap at the same index in stickers.
        Glide.with(activity).load(thumbnails.get(position)).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new StickerView, so tapping the same row twice places two
                // copies of that bitmap.
                final StickerView sticker = new StickerView(activity);
                sticker.setBitmap(stickers.get(position));

                // Match-parent parameters give the sticker view the full size of touchFrame.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                activity.touchFrame.addView(sticker, params);
                // The new sticker is selected before its listener is attached, so it starts in
                // edit mode and any earlier sticker leaves it.
                selectSticker(sticker);

                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onRemove() {
                        activity.touchFrame.removeView(sticker);
                    }

                    @Override
                    public void onEdit(StickerView sticker) {
                    }

                    @Override
                    public void onSelect(StickerView sticker) {
                        // Moves edit mode from the current selection to the sticker that reported
                        // the select.
                        activity.stickerView.setInEdit(false);
                        activity.stickerView = sticker;
                        activity.stickerView.setInEdit(true);
                    }
                });
            }

            // activity.stickerView is one selection shared by every sticker adapter of the
            // activity. The null check covers the first sticker ever placed.
            private void selectSticker(StickerView sticker) {

                if (activity.stickerView != null) {
                    activity.stickerView.setInEdit(false);
                }
                activity.stickerView = sticker;
                activity.stickerView.setInEdit(true);
            }
        });

    }

    /**
     * Holds the row's single thumbnail view. The click listener is set again at every bind, so a
     * recycled row taps through to its new position.
     */
    public class AnimalHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public AnimalHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.cm_animasls);
        }
    }
}
