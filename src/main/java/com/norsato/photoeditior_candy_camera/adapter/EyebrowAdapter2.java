/*
 * Fills a RecyclerView with thumbnail bitmaps and, when one is tapped, adds the matching full
 * sticker bitmap as a new StickerView on the editor's shared touchFrame. onCreateViewHolder
 * inflates a row through createHolder, and onBindViewHolder hands each row to bindHolder, which
 * loads the thumbnail with Glide and installs the click handler. Selection lives in the static
 * EditphotoActivity.stickerView field: a tap or a select callback takes edit mode from the sticker
 * held there and gives it to the new one.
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

public class EyebrowAdapter2 extends RecyclerView.Adapter{

    /**
     * Full-size sticker bitmaps, read at the same position as thumbnails, so it needs an entry for
     * every thumbnail position that can be tapped.
     */
    List<Bitmap> stickers;
    /**
     * Preview bitmaps shown in the list; their count sets the number of rows.
     */
    List<Bitmap> thumbnails;
    EditphotoActivity activity;
    /**
     * Built once from the activity and reused for every row inflation.
     */
    LayoutInflater inflater;
    public EyebrowAdapter2(EditphotoActivity activity,List<Bitmap> stickers,List<Bitmap> thumbnails){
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

    public EyebrowHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve against it.
        View v = inflater.inflate(R.layout.coustomneweyebro, parent, false);
        return new EyebrowHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns EyebrowHolder.
        bindHolder((EyebrowHolder)holder,position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since every row uses the same layout.
        return createHolder(parent, viewType);
    }

    public void bindHolder(EyebrowHolder holder,final int position){
        // Glide loads into the holder's own image view, so a recycled holder shows the new
        // thumbnail in place of its old one.
        Glide.with(activity).load(thumbnails.get(position)).into(holder.image);

        // Each bind replaces the listener left from the holder's previous position, so the
        // captured position matches the row now shown.
        holder.image.setOnClickListener(new View.OnClickListener() {
            // Takes edit mode off the sticker held in the static field, if there is one (it is
            // null before the first tap), then makes the new sticker current and editable.
            private void selectSticker(StickerView stickerView) {
                if (EditphotoActivity.stickerView != null) {
                    EditphotoActivity.stickerView.setInEdit(false);
                }

                EditphotoActivity.stickerView = stickerView;
                stickerView.setInEdit(true);
            }
            @Override
            public void onClick(View v) {
                // Each tap builds a new view, so tapping the same thumbnail twice stacks two
                // separate stickers.
                final StickerView stickerView = new StickerView(activity);

                stickerView.setBitmap(stickers.get(position));
                // MATCH_PARENT makes the sticker view cover the full area of touchFrame.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                // Added to the frame first; selectSticker then moves edit mode onto it.
                EditphotoActivity.touchFrame.addView(stickerView, lp);
                selectSticker(stickerView);

                // stickerView is final so these callbacks can reach it; onRemove detaches exactly
                // this view from touchFrame.
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onRemove() {
                        EditphotoActivity.touchFrame.removeView(stickerView);
                    }

                    @Override
                    public void onSelect(StickerView stickerView) {
                        // Same hand-over as selectSticker: the current sticker leaves edit mode
                        // and the one passed to the callback becomes current and editable.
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
     * Holds the row's ImageView, looked up once when the holder is created so binds don't search
     * the view tree again.
     */
    public class EyebrowHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public EyebrowHolder(View v) {
            super(v);
            // The inflated layout must contain an ImageView with id cm_neweyebrow.
            image = (ImageView)v.findViewById(R.id.cm_neweyebrow);
        }
    }

}
