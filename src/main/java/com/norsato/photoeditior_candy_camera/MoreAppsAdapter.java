/*
 * Feeds a list of MoreAppItem entries to an adapter view. Each row is inflated from
 * layout_moreapp, shows the item's name and gets its logo loaded from the item's URL by Glide,
 * with the launcher background drawable shown until the logo arrives. The count comes straight
 * from the list given to the constructor, which is stored by reference, so the caller's list
 * decides what is shown.
 */
package com.norsato.photoeditior_candy_camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MoreAppsAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater inflater;
    List<MoreAppItem> items;

    public MoreAppsAdapter(Activity activity, List<MoreAppItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated on every call and the passed-in view is overwritten. Passing
        // parent with attachToRoot false gives the row the parent's layout params without adding
        // it to the parent.
        view = inflater.inflate(R.layout.layout_moreapp, parent, false);

        ImageView imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);

        txtName.setText(items.get(position).getName());

        Glide.with(activity).load(items.get(position).getLogoUrl()).placeholder(R.drawable.ic_launcher_background).into(imgLogo);

        return view;
    }
}
