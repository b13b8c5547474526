/*
 * Lists pattern drawables by resource id in a RecyclerView. When one is touched, it fills the text
 * in TextActivity's static textView with that pattern. onCreateViewHolder builds a
 * PatternViewHolder through createPatternHolder, and onBindViewHolder casts back to it before
 * bindPattern loads the thumbnail and attaches the touch handler. The shader stays on the text
 * view's paint after the touch, so the last touched pattern remains applied.
 */
package com.norsato.photoeditior_candy_camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class TextPatternAdapter extends RecyclerView.Adapter {

    TextActivity activity;
    LayoutInflater inflater;
    int[] patternIds;

    public TextPatternAdapter(TextActivity activity, int[] patternIds) {
        this.activity = activity;
        this.patternIds = patternIds;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        return patternIds.length;
    }

    public PatternViewHolder createPatternHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_text_pattern, parent, false);
        PatternViewHolder patternViewHolder = new PatternViewHolder(itemView);
        return patternViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PatternViewHolder instances.
        bindPattern((PatternViewHolder) holder, position);
    }

    public void bindPattern(final PatternViewHolder holder, final int position) {
        // The id is boxed to Integer so Glide treats it as a drawable resource rather than a URL
        // or file path.
        Glide.with(activity).load(Integer.valueOf(patternIds[position])).into(holder.patternImage);
        holder.patternImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Fill the edited text with the touched pattern, tiled as a shader
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), patternIds[position]);
                // REPEAT on both axes tiles the bitmap, so a pattern smaller than the text still
                // covers every glyph.
                Shader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                TextActivity.textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                TextActivity.textView.getPaint().setShader(shader);
                // Returning false leaves the event unconsumed. Because the listener runs for every
                // touch event, the bitmap is decoded and the shader set again on each down, move
                // and up.
                return false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All items use the same layout, so the viewType is unused.
        return createPatternHolder(parent, viewType);
    }


    class PatternViewHolder extends RecyclerView.ViewHolder {

        ImageView patternImage;

        public PatternViewHolder(View itemView) {
            super(itemView);
            patternImage = itemView.findViewById(R.id.iv_pattern);
        }
    }
}
