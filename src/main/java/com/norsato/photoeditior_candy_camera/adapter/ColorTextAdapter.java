/*
 * Backs a RecyclerView of text sticker thumbnails for EditphotoActivity, shown through Glide.
 * Tapping a row places the bitmap at the same index in stickers as a new StickerView covering the
 * activity's touchFrame, and makes it the only sticker in edit mode. The activity's stickerView
 * field is the selection, and the other sticker adapters share it. Each placed sticker's listener
 * removes it from the frame, or takes over the selection when it reports a select.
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

public class ColorTextAdapter extends RecyclerView.Adapter<ColorTextAdapter.ColorTextHolder> {

    LayoutInflater inflater;
    List<Bitmap> stickers, thumbnails;
    EditphotoActivity activity;


    public ColorTextAdapter(EditphotoActivity activity, List<Bitmap> stickers, List<Bitmap> thumbnails) {
        this.stickers = stickers;
        this.thumbnails = thumbnails;
        this.activity = activity;

        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // Counted from thumbnails, so stickers must be at least as long.
        return thumbnails.size();
    }

    @Override
    public ColorTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ColorTextHolder holder, int position) {

        bindHolder(holder, position);

    }

    public ColorTextHolder createHolder(ViewGroup parent, int viewType) {

        // The layout must provide the ImageView with id cm_colortext.
        View view = inflater.inflate(R.layout.coustomcolortext, parent, false);
        ColorTextHolder holder = new ColorTextHolder(view);
        return holder;
    }

    public void bindHolder(ColorTextHolder holder, final int position) {
        Glide.with(activity).load(thumbnails.get(position)).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tap builds a fresh StickerView, so one row can place any number of copies.
                final StickerView sticker = new StickerView(activity);
                sticker.setBitmap(stickers.get(position));

                // Match-parent parameters make the sticker view span all of touchFrame.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                activity.touchFrame.addView(sticker, params);
                // The sticker is selected before its listener is set, so it starts in edit mode.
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
                        // Hands edit mode from the current selection to the sticker that reported
                        // the select.
                        activity.stickerView.setInEdit(false);
                        activity.stickerView = sticker;
                        activity.stickerView.setInEdit(true);
                    }
                });
            }

            // Turns off edit mode on any earlier selection; the null check covers the first
            // sticker placed. The new sticker then becomes the activity's one selection.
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
     * The click listener on imageView is set anew at each bind, so recycled rows follow their
     * current position.
     */
    public class ColorTextHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ColorTextHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.cm_colortext);
        }
    }
}
