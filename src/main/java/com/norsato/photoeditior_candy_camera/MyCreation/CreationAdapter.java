/*
 * Feeds a grid with one cell per image path, each cell inflated from a layout and showing that
 * file decoded into a bitmap. A null paths array counts as zero cells, and the item and id for a
 * cell are both just its position.
 */
package com.norsato.photoeditior_candy_camera.MyCreation;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norsato.photoeditior_candy_camera.R;

public class CreationAdapter extends BaseAdapter {

    LayoutInflater inflater;
    String[] paths;
    String[] names;
    MyCreationActivity activity;


    public CreationAdapter(MyCreationActivity activity, String[] paths, String[] names)
    {
        this.activity = activity;
        this.names = names;
        this.paths = paths;

        inflater = LayoutInflater.from(activity);
    }


    @Override
    public int getCount() {

        return paths == null ? 0 : paths.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A fresh cell is inflated on every call, and the bitmap is decoded again from
        // paths[position] at full size each time the cell is shown.
        view = inflater.inflate(R.layout.saveimage_layout, parent, false);

        ImageView save = (ImageView)view.findViewById(R.id.save_Image);


        save.setImageBitmap(BitmapFactory.decodeFile(paths[position]));

        return view;
    }
}
