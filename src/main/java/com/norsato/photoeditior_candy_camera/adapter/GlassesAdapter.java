/*
 * Fills a RecyclerView with thumbnail bitmaps and, on a tap, adds the matching full sticker bitmap
 * as a new StickerView on the editor's shared touchFrame. onCreateViewHolder inflates rows through
 * createHolder, and onBindViewHolder hands each to bindHolder, which loads the thumbnail with
 * Glide and sets the click handler. The static EditphotoActivity.stickerView field holds the
 * current sticker, and each tap or select callback takes edit mode from it and gives it to the new
 * one.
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

public class GlassesAdapter extends RecyclerView.Adapter{

    /**
     * Full-size sticker bitmaps, read at the same position as thumbnails, so every tappable
     * position needs an entry.
     */
    List<Bitmap> stickers;
    /**
     * Preview bitmaps shown in the list; their count sets the number of rows.
     */
    List<Bitmap> thumbnails;
    EditphotoActivity activity;
    /**
     * Built once from the activity and reused for every inflation.
     */
    LayoutInflater inflater;
    public GlassesAdapter(EditphotoActivity activity,List<Bitmap> stickers,List<Bitmap> thumbnails){
        this.stickers = stickers;
        this.thumbnails = thumbnails;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // An empty thumbnails list gives no rows, so stickers is never read.
        return thumbnails.size();
    }

    public GlassesHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params resolve.
        View v = inflater.inflate(R.layout.coustomglasses, parent, false);
        return new GlassesHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns GlassesHolder.
        bindHolder((GlassesHolder)holder,position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since all rows use one layout.
        return createHolder(parent, viewType);
    }

    public void bindHolder(GlassesHolder holder,final int position){
        // Glide loads into the holder's own image view, so a recycled holder shows the new
        // thumbnail in place of its old one.
        Glide.with(activity).load(thumbnails.get(position)).into(holder.image);

        // Each bind swaps in a new listener, so the captured position tracks the row now shown.
        holder.image.setOnClickListener(new View.OnClickListener() {
            // Turns off edit mode on the sticker held in the static field when one exists (null
            // before the first tap), then stores the new sticker there and makes it editable.
            private void selectSticker(StickerView stickerView) {
                if (EditphotoActivity.stickerView != null) {
                    EditphotoActivity.stickerView.setInEdit(false);
                }

                EditphotoActivity.stickerView = stickerView;
                stickerView.setInEdit(true);
            }
            @Override
            public void onClick(View v) {
                // Each tap makes a new view, so the same thumbnail tapped twice gives two
                // stickers.
                final StickerView stickerView = new StickerView(activity);

                stickerView.setBitmap(stickers.get(position));
                // MATCH_PARENT makes the sticker view cover the full area of touchFrame.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                // Added first, then selectSticker moves edit mode onto it.
                EditphotoActivity.touchFrame.addView(stickerView, lp);
                selectSticker(stickerView);

                // stickerView is final so the callbacks can reach it; onRemove detaches exactly
                // this view from touchFrame.
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onRemove() {
                        EditphotoActivity.touchFrame.removeView(stickerView);
                    }

                    @Override
                    public void onSelect(StickerView stickerView) {
                        // Same hand-over as selectSticker: the current sticker leaves edit mode
                        // and the passed-in one becomes current and editable.
                        EditphotoActivity.stickerView.setInEdit(false);
                        EditphotoActivity.stickerView = stickerView;
                        EditphotoActivity.stickerView.setInEdit(true);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {

                    }
                });
            }
        });
    }


    /**
     * Keeps the row's ImageView, found once at creation so binds reuse it.
     */
    public class GlassesHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public GlassesHolder(View v) {
            super(v);
            // The inflated layout must contain an ImageView with id cm_glasses.
            image = (ImageView)v.findViewById(R.id.cm_glasses);
        }
    }
}
