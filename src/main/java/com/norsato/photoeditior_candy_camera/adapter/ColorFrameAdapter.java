/*
 * Backs a RecyclerView of frame thumbnails for EditphotoActivity, loading each one with Glide.
 * Unlike the sticker adapters, a tap adds no overlay view. It sets the bitmap at the same index in
 * stickers straight onto the activity's photoView, replacing whatever that view showed.
 */
package com.norsato.photoeditior_candy_camera.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsato.photoeditior_candy_camera.EditphotoActivity;
import com.norsato.photoeditior_candy_camera.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class ColorFrameAdapter extends RecyclerView.Adapter<ColorFrameAdapter.ColorFrameHolder> {

    LayoutInflater inflater;
    List<Bitmap> stickers, thumbnails;
    EditphotoActivity activity;


    public ColorFrameAdapter(EditphotoActivity activity, List<Bitmap> stickers, List<Bitmap> thumbnails) {
        this.stickers = stickers;
        this.thumbnails = thumbnails;
        this.activity = activity;

        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // Counted from thumbnails, so stickers needs an entry at every thumbnail index.
        return thumbnails.size();
    }

    @Override
    public ColorFrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ColorFrameHolder holder, int position) {

        bindHolder(holder, position);

    }

    public ColorFrameHolder createHolder(ViewGroup parent, int viewType) {

        // The row layout must contain the ImageView with id cm_colorframes.
        View view = inflater.inflate(R.layout.coustomcolorframes, parent, false);
        ColorFrameHolder holder = new ColorFrameHolder(view);
        return holder;
    }

    public void bindHolder(ColorFrameHolder holder, final int position) {
        Glide.with(activity).load(thumbnails.get(position)).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap only swaps photoView's bitmap, and nothing keeps the one it replaces,
                // so the last frame tapped is what the view shows.
                activity.photoView.setImageBitmap(stickers.get(position));
            }
        });

    }

    /**
     * imageView is package-private here, read only by bindHolder.
     */
    public class ColorFrameHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ColorFrameHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.cm_colorframes);
        }
    }
}
