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
 * Grid of sparkles; tapping one adds a new StickerView to the shared editing frame.
 */
public class SparkleAdapter extends RecyclerView.Adapter {


    EditphotoActivity activity;
    List<Bitmap> thumbnails;
    List<Bitmap> stickerBitmaps;
    LayoutInflater inflater;
    /**
     * Here the roles of the lists are swapped compared with the other adapters: stickerBitmaps is
     * shown as the preview and thumbnails is put on the photo. Both are read by the same position.
     */
    public SparkleAdapter(EditphotoActivity activity, List<Bitmap> stickerBitmaps, List<Bitmap> thumbnails) {
        this.stickerBitmaps = stickerBitmaps;
        this.thumbnails = thumbnails;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // The count follows stickerBitmaps, so thumbnails must be at least as long or a tap throws
        // IndexOutOfBoundsException.
        return stickerBitmaps.size();
    }

    public SparkleHolder createHolder(ViewGroup arg0, int arg1) {
        // Not attached to the parent; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.coustomsparklesh, arg0, false);
        SparkleHolder holder = new SparkleHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns SparkleHolder.
        bindHolder((SparkleHolder) viewHolder, position);
    }


    public void bindHolder(SparkleHolder holder, final int position) {

        Glide.with(activity).load(stickerBitmaps.get(position)).into(holder.image);

        // Set again on each bind so a recycled row uses its current position.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every tap adds another sticker, even for the same item.
                final StickerView newSticker = new StickerView(activity);
                newSticker.setBitmap(thumbnails.get(position));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                EditphotoActivity.touchFrame.addView(newSticker, params);
                // Makes the new sticker the only one in edit mode.
                selectSticker(newSticker);
                newSticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onRemove() {
                        // Only detaches the view; EditphotoActivity.stickerView may still
                        // reference it afterwards.
                        EditphotoActivity.touchFrame.removeView(newSticker);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // No null check, so this relies on some sticker already being selected.
                        EditphotoActivity.stickerView.setInEdit(false);
                        EditphotoActivity.stickerView = stickerView;
                        EditphotoActivity.stickerView.setInEdit(true);
                    }

                    @Override
                    public void onSelect(StickerView stickerView) {

                    }
                });
            }

            private void selectSticker(StickerView newSticker) {
                // Null on the first sticker added, so the old one is only cleared when present.
                if (EditphotoActivity.stickerView != null) {
                    EditphotoActivity.stickerView.setInEdit(false);
                }
                EditphotoActivity.stickerView = newSticker;
                EditphotoActivity.stickerView.setInEdit(true);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        return createHolder(arg0, arg1);
    }

    public class SparkleHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public SparkleHolder(View arg0) {
            super(arg0);
            image = (ImageView) arg0.findViewById(R.id.cm_sparklesh);
        }
    }
}
