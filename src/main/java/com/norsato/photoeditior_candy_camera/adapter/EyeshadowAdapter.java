/*
 * Lists eyeshadow thumbnails and, on a tap, places the full-size bitmap at the same index as a new
 * StickerView on the activity's static touch frame. The placed sticker takes over the static
 * EditphotoActivity.stickerView selection. The previous one leaves edit mode first, both on the
 * tap and when a sticker later reports onSelect.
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

public class EyeshadowAdapter extends RecyclerView.Adapter<EyeshadowAdapter.ViewHolder> {

    EditphotoActivity activity;
    /**
     * Paired by index: thumbnails holds the list previews, and bitmaps holds the images actually
     * placed on the photo.
     */
    List<Bitmap> bitmaps, thumbnails;
    LayoutInflater inflater;

    public EyeshadowAdapter(EditphotoActivity activity, List<Bitmap> bitmaps, List<Bitmap> thumbnails) {
        this.bitmaps = bitmaps;
        this.thumbnails = thumbnails;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // The count comes from thumbnails alone, so bitmaps must have at least as many entries or
        // a tap on a late item throws in bitmaps.get.
        return thumbnails.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.coustomeyeshadow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every bind installs a fresh listener on the recycled view, and that listener keeps this
        // bind's position.
        Glide.with(activity).load(thumbnails.get(position)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StickerView stickerView = new StickerView(activity);
                // Each tap builds its own sticker, so tapping one item twice stacks two copies.
                stickerView.setBitmap(bitmaps.get(position));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                EditphotoActivity.touchFrame.addView(stickerView, params);
                // Selection runs once the sticker is attached to the frame.
                selectSticker(stickerView);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onEdit(StickerView stickerView) {
                    }

                    @Override
                    public void onRemove() {
                        // Uses the sticker captured from this tap, not the global selection.
                        EditphotoActivity.touchFrame.removeView(stickerView);
                    }

                    @Override
                    public void onSelect(StickerView stickerView) {
                        // The parameter shadows the captured sticker, so whichever sticker reports
                        // the event becomes the selection.
                        EditphotoActivity.stickerView.setInEdit(false);
                        EditphotoActivity.stickerView = stickerView;
                        EditphotoActivity.stickerView.setInEdit(true);
                    }
                });
            }

            // Makes the given sticker the one being edited.
            private void selectSticker(StickerView stickerView) {
                // Nothing is selected before the first sticker is placed, hence the null check.
                if (EditphotoActivity.stickerView != null) {
                    EditphotoActivity.stickerView.setInEdit(false);
                }
                EditphotoActivity.stickerView = stickerView;
                stickerView.setInEdit(true);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.cm_eyeshadow);
        }
    }
}
