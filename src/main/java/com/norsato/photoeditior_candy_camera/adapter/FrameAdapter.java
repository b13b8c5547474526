/*
 * Lists frame thumbnails in a RecyclerView and, on a tap, puts the matching full-size frame bitmap
 * on the editor's static frameImage view. onCreateViewHolder builds rows through createHolder, and
 * onBindViewHolder passes each to bindHolder, which loads the thumbnail with Glide and installs
 * the click handler.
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

public class FrameAdapter extends RecyclerView.Adapter{

    /**
     * Full-size frames, read at the same position as thumbnails, so each tappable position needs
     * an entry.
     */
    List<Bitmap> images;
    List<Bitmap> thumbnails;
    EditphotoActivity activity;
    LayoutInflater inflater;
    public FrameAdapter(EditphotoActivity activity,List<Bitmap> images,List<Bitmap> thumbnails){
        this.images = images;
        this.thumbnails = thumbnails;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // The row count comes from thumbnails alone.
        return thumbnails.size();
    }

    public FrameHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.coustomframes, parent, false);
        return new FrameHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns FrameHolder.
        bindHolder((FrameHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(FrameHolder holder, final int position){
        Glide.with(activity).load(thumbnails.get(position)).into(holder.image);

        // Rebinding replaces the listener, so the captured position matches the row now shown.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One frame shows at a time: each tap overwrites the bitmap set by the last one.
                EditphotoActivity.frameImage.setImageBitmap(images.get(position));
            }
        });
    }

    public class FrameHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public FrameHolder(View v) {
            super(v);
            image = (ImageView)v.findViewById(R.id.cm_frames);
        }
    }
}
