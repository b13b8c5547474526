/*
 * Backs a RecyclerView of sticker thumbnails for EditphotoActivity, shown through Glide. A tap on
 * a row places the bitmap at the same index in stickers as a new StickerView filling the
 * activity's touchFrame, and makes it the one sticker in edit mode. The activity's stickerView
 * field holds the selection, and this adapter shares it with the other sticker adapters. A placed
 * sticker's listener removes it from the frame, or moves the selection to it when it reports a
 * select.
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

public class BracesAdapter extends RecyclerView.Adapter<BracesAdapter.BracesHolder> {

    LayoutInflater inflater;
    List<Bitmap> stickers, thumbnails;
    EditphotoActivity activity;


    public BracesAdapter(EditphotoActivity activity, List<Bitmap> stickers, List<Bitmap> thumbnails) {
        this.stickers = stickers;
        this.thumbnails = thumbnails;
        this.activity = activity;

        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // The count comes from thumbnails, so stickers must have an entry for every thumbnail
        // index.
        return thumbnails.size();
    }

    @Override
    public BracesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BracesHolder holder, int position) {

        bindHolder(holder, position);

    }

    public BracesHolder createHolder(ViewGroup parent, int viewType) {

        // The layout must contain the ImageView with id cm_braces that the holder binds.
        View view = inflater.inflate(R.layout.coustombraces, parent, false);
        BracesHolder holder = new BracesHolder(view);
        return holder;
    }

    public void bindHolder(BracesHolder holder, final int position) {
        // Glide loads the in-memory thumbnail bitmap into the row.
        Glide.with(activity).load(thumbnails.get(position)).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new StickerView is made per tap, so repeated taps stack copies of the same
                // bitmap on the frame.
                final StickerView sticker = new StickerView(activity);
                sticker.setBitmap(stickers.get(position));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                // The sticker is added on top of the frame's existing children, then selected.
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
                        // Switches edit mode from the present selection to the sticker that
                        // reported the select.
                        activity.stickerView.setInEdit(false);
                        activity.stickerView = sticker;
                        activity.stickerView.setInEdit(true);
                    }
                });
            }

            // Turns off edit mode on any previous selection, then makes the new sticker the
            // activity's single selected sticker.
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
     * The listener on imageView is replaced at each bind, so a recycled row always acts for its
     * current position.
     */
    public class BracesHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BracesHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.cm_braces);
        }
    }
}
