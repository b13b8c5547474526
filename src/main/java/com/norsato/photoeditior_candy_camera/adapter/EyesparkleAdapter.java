/*
 * Fills a RecyclerView with thumbnail bitmaps and, on a tap, adds the matching full sticker bitmap
 * as a new StickerView on the editor's shared touchFrame. onCreateViewHolder inflates rows through
 * createHolder, and onBindViewHolder passes each to bindHolder, which loads the thumbnail with
 * Glide and sets the click handler. The static EditphotoActivity.stickerView field holds the
 * current sticker; a tap or a select callback takes edit mode from it and gives it to the new one.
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

public class EyesparkleAdapter extends RecyclerView.Adapter{

    /**
     * Full-size sticker bitmaps, read at the same position as thumbnails, so each tappable
     * position needs an entry here.
     */
    List<Bitmap> stickers;
    /**
     * Preview bitmaps shown in the list; their count sets the number of rows.
     */
    List<Bitmap> thumbnails;
    EditphotoActivity activity;
    /**
     * Created once from the activity and reused for every row.
     */
    LayoutInflater inflater;
    public EyesparkleAdapter(EditphotoActivity activity,List<Bitmap> stickers,List<Bitmap> thumbnails){
        this.stickers = stickers;
        this.thumbnails = thumbnails;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // With an empty thumbnails list there are no rows and stickers is never read.
        return thumbnails.size();
    }

    public EyesparkleHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the context for the layout params.
        View v = inflater.inflate(R.layout.coustomeyesparkels, parent, false);
        return new EyesparkleHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns EyesparkleHolder.
        bindHolder((EyesparkleHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since every row shares one layout.
        return createHolder(parent, viewType);
    }

    public void bindHolder(EyesparkleHolder holder,final int position){
        // Glide loads into the holder's own image view, so a recycled holder shows the new
        // thumbnail in place of its old one.
        Glide.with(activity).load(thumbnails.get(position)).into(holder.image);

        // Rebinding replaces the listener from the holder's previous position, so the captured
        // position matches the row now shown.
        holder.image.setOnClickListener(new View.OnClickListener() {
            // Takes edit mode off the sticker in the static field when there is one (null before
            // the first tap), then makes the given sticker current and editable.
            private void selectSticker(StickerView stickerView) {
                if (EditphotoActivity.stickerView != null) {
                    EditphotoActivity.stickerView.setInEdit(false);
                }

                EditphotoActivity.stickerView = stickerView;
                stickerView.setInEdit(true);
            }
            @Override
            public void onClick(View v) {
                // A new view per tap: tapping the same thumbnail twice adds two separate stickers.
                final StickerView stickerView = new StickerView(activity);

                stickerView.setBitmap(stickers.get(position));
                // MATCH_PARENT makes the sticker view cover the full area of touchFrame.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                // Attached first, then selectSticker moves edit mode onto it.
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
                        // and the one passed in becomes current and editable.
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
     * Keeps the row's ImageView, found once when the holder is created so each bind reuses it.
     */
    public class EyesparkleHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public EyesparkleHolder(View v) {
            super(v);
            // The inflated layout must contain an ImageView with id cm_eyesparkel.
            image = (ImageView)v.findViewById(R.id.cm_eyesparkel);
        }
    }

}
