/*
 * Lists sparkle thumbnails from the coustomsparklesh layout. Tapping a row places a new
 * StickerView with the full sparkle bitmap at that position into EditphotoActivity.touchFrame.
 * onCreateViewHolder goes through createHolder to inflate a row, and onBindViewHolder goes through
 * bindHolder, which loads the thumbnail with Glide and wires the tap. Two static EditphotoActivity
 * fields are shared with the other sticker adapters: touchFrame holds every placed sticker, and
 * stickerView marks the one in edit mode. Each tap or onEdit callback switches that mark off on
 * the previous sticker and on for the new one.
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

public class SparkleAdapter extends RecyclerView.Adapter {


    EditphotoActivity activity;
    /**
     * The full-size bitmap added to the photo when the row at the same index is tapped.
     */
    List<Bitmap> stickerBitmaps;
    /**
     * Shown in the list rows; also sets the row count.
     */
    List<Bitmap> thumbnails;
    LayoutInflater inflater;
    /**
     * Unlike the other adapters, this one takes the thumbnails first. Both lists are read by the
     * same position.
     */
    public SparkleAdapter(EditphotoActivity activity, List<Bitmap> thumbnails, List<Bitmap> stickerBitmaps) {
        this.thumbnails = thumbnails;
        this.stickerBitmaps = stickerBitmaps;
        this.activity = activity;
        // One inflater, built from the activity, inflates every row with the activity's context
        // and theme.
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // The count follows thumbnails, so stickerBitmaps must be at least as long or a tap throws
        // IndexOutOfBoundsException.
        return thumbnails.size();
    }

    public SparkleHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView inserts the row; parent is passed so the XML
        // layout params apply.
        View view = inflater.inflate(R.layout.coustomsparklesh, parent, false);
        SparkleHolder holder = new SparkleHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only creates SparkleHolder, so this cast succeeds.
        bindHolder((SparkleHolder) viewHolder, position);
    }


    public void bindHolder(SparkleHolder holder, final int position) {

        // Glide.with(activity) scopes the request to the activity's lifecycle; a recycled
        // ImageView gets this load in place of the earlier one.
        Glide.with(activity).load(thumbnails.get(position)).into(holder.image);

        // The new listener replaces the one from the previous bind, and position is captured as
        // final, so a recycled row adds the sparkle for its current position.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap creates a separate StickerView, so the same sparkle can be placed many
                // times.
                final StickerView newSticker = new StickerView(activity);
                // The bitmap is read when the tap happens, so it reflects the list at that moment
                // rather than at bind time.
                newSticker.setBitmap(stickerBitmaps.get(position));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // Added at MATCH_PARENT so the sticker view covers touchFrame; StickerView decides
                // where the bitmap is drawn inside it.
                EditphotoActivity.touchFrame.addView(newSticker, params);
                // Called before the listener is attached, so the fresh sticker is in edit mode
                // immediately.
                selectSticker(newSticker);
                newSticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onRemove() {
                        // Removes just this sticker's view; the adapter lists are unchanged.
                        EditphotoActivity.touchFrame.removeView(newSticker);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // Edit mode passes from the stored sticker to the reported one: off,
                        // replace, on.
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
                // Null before the first sticker is placed, so there is nothing to switch off then.
                if (EditphotoActivity.stickerView != null) {
                    EditphotoActivity.stickerView.setInEdit(false);
                }
                EditphotoActivity.stickerView = newSticker;
                EditphotoActivity.stickerView.setInEdit(true);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class SparkleHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public SparkleHolder(View itemView) {
            super(itemView);
            // cm_sparklesh is found once per holder and reused on each bind.
            image = (ImageView) itemView.findViewById(R.id.cm_sparklesh);
        }
    }
}
