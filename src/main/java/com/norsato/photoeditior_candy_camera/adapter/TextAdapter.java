/*
 * Backs a RecyclerView of text sticker thumbnails for EditphotoActivity, loaded through Glide. A
 * tap on a row wraps the bitmap at the same index in stickers in a new StickerView, adds it over
 * the whole touchFrame and makes it the single sticker in edit mode. The selection lives in the
 * activity's stickerView field, which all sticker adapters share. A placed sticker's listener
 * removes it from the frame, or moves the selection to it when it reports a select.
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

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextHolder> {

    LayoutInflater inflater;
    List<Bitmap> stickers, thumbnails;
    EditphotoActivity activity;


    public TextAdapter(EditphotoActivity activity, List<Bitmap> stickers, List<Bitmap> thumbnails) {
        this.stickers = stickers;
        this.thumbnails = thumbnails;
        this.activity = activity;

        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // Counted from thumbnails, so stickers must cover every index.
        return thumbnails.size();
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {

        bindHolder(holder, position);

    }

    public TextHolder createHolder(ViewGroup parent, int viewType) {

        // The layout must hold the ImageView with id cm_texts.
        View view = inflater.inflate(R.layout.coustomtext, parent, false);
        TextHolder holder = new TextHolder(view);
        return holder;
    }

    public void bindHolder(TextHolder holder, final int position) {
        Glide.with(activity).load(thumbnails.get(position)).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new StickerView per tap, so tapping twice places two copies.
                final StickerView sticker = new StickerView(activity);
                sticker.setBitmap(stickers.get(position));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                // The sticker goes on top of the frame's children at full size, then is selected
                // before its listener exists.
                activity.touchFrame.addView(sticker, params);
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

            // Clears edit mode on any previous selection; the first placed sticker has none. The
            // new sticker then becomes the activity's single selection.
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
     * imageView's listener is set again at each bind, so recycled rows act for their current
     * position.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TextHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.cm_texts);
        }
    }
}
