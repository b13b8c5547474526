/*
 * Lists eyelash thumbnails from the coustomneweyelashes layout. Tapping one overlays the matching
 * full sticker bitmap on the photo as a new StickerView inside EditphotoActivity.touchFrame.
 * RecyclerView drives the flow: onCreateViewHolder calls createHolder to inflate a row, and
 * onBindViewHolder calls bindHolder to load the thumbnail with Glide and wire the click. Shared
 * state lives in two static EditphotoActivity fields: touchFrame receives the sticker views, and
 * stickerView records which sticker is in edit mode. Each placement or onEdit callback turns that
 * mark off on the old sticker and on for the new one.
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

public class EyelashAdapter2 extends RecyclerView.Adapter{

    EditphotoActivity activity;
    /**
     * thumbnails and stickerBitmaps are indexed together; the first is shown in the list, the
     * second becomes the placed sticker.
     */
    List<Bitmap> thumbnails;
    List<Bitmap> stickerBitmaps;
    LayoutInflater inflater;
    public EyelashAdapter2(EditphotoActivity activity, List<Bitmap> stickerBitmaps, List<Bitmap> thumbnails) {
        this.stickerBitmaps = stickerBitmaps;
        this.thumbnails = thumbnails;
        this.activity = activity;
        // One inflater from the activity serves every row, carrying the activity's context and
        // theme.
        inflater = LayoutInflater.from(this.activity);
    }
    @Override
    public int getItemCount() {
        // Count comes from thumbnails alone; stickerBitmaps has to be at least this long, or a tap
        // throws IndexOutOfBoundsException.
        return thumbnails.size();
    }


    public EyelashHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row; parent supplies the layout
        // params from the XML.
        View view = inflater.inflate(R.layout.coustomneweyelashes, parent, false);
        EyelashHolder holder = new EyelashHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only makes EyelashHolder, so this cast does not fail.
        bindHolder((EyelashHolder) viewHolder, position);
    }

    public void bindHolder(EyelashHolder holder, final int position) {


        // Glide.with(activity) pauses or clears the load along with the activity's lifecycle.
        Glide.with(activity)
                .load(thumbnails.get(position))
                .into(holder.image);

        // Each bind installs a new listener over the old one, so a recycled holder acts on its
        // current position.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every tap builds a new StickerView, so repeated taps stack several copies of the
                // same eyelash.
                final StickerView newSticker = new StickerView(activity);
                newSticker.setBitmap(stickerBitmaps.get(position));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // The sticker is sized MATCH_PARENT inside touchFrame; positioning of its bitmap
                // is handled by StickerView.
                EditphotoActivity.touchFrame.addView(newSticker, params);
                // The new sticker is put in edit mode right away, before the operation listener is
                // attached.
                selectSticker(newSticker);
                newSticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onRemove() {
                        // Detaches the sticker from touchFrame; the adapter's bitmaps are
                        // untouched, so it can be placed again.
                        EditphotoActivity.touchFrame.removeView(newSticker);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // Edit mode moves from the stored sticker to the one passed in, in the
                        // order off, store, on.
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
                // Null only before any sticker has been placed; then there is nothing to switch
                // off.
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

    public class EyelashHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public EyelashHolder(View itemView) {
            super(itemView);
            // cm_neweyelashes is resolved once per holder, not on every bind.
            image = (ImageView) itemView.findViewById(R.id.cm_neweyelashes);
        }
    }
}
