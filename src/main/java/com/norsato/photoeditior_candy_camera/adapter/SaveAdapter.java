/*
 * Backs a RecyclerView of saved image paths for SaveActivity, each row showing the decoded file
 * with delete and share buttons. Delete asks for confirmation, then removes the file, drops its
 * path from the list, broadcasts a media scan for it and refreshes every row. A notice appears
 * once the list is empty. Share sends a file URI for the path through a system chooser. The
 * adapter keeps the very list object it was given, so removals here are seen by anything else
 * holding it.
 */
package com.norsato.photoeditior_candy_camera.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.norsato.photoeditior_candy_camera.R;
import com.norsato.photoeditior_candy_camera.SaveActivity;

import java.io.File;
import java.util.ArrayList;

public class SaveAdapter extends RecyclerView.Adapter<SaveAdapter.SaveHolder> {

    public SaveAdapter(SaveActivity activity, ArrayList<String> paths) {

        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.paths = paths;
    }

    LayoutInflater inflater;
    ArrayList<String> paths;
    SaveActivity activity;

    @Override
    public int getItemCount() {
        // One row per path. Rows disappear only through the delete dialog below.
        return paths.size();
    }

    @Override
    public SaveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SaveHolder holder, int position) {

        bindHolder(holder, position);

    }

    public SaveHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.coustomsaveview, parent, false);
        SaveHolder holder = new SaveHolder(view);
        return holder;
    }

    public void bindHolder(SaveHolder holder, final int position) {


        // The file is decoded on each bind at full size. A missing or unreadable file gives null
        // and an empty image.
        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(position));
        holder.imageView.setImageBitmap(bitmap);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Do you want to delete this photo?");
                builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // position is the one captured when this row was last bound. Because
                        // notifyDataSetChanged below rebinds every row, later taps see shifted
                        // indexes: deleting index 1 of 3 paths leaves 2, and the row that showed
                        // index 2 is rebound as index 1.
                        File file = new File(paths.get(position));
                        if (file.exists()) {
                            file.delete();
                        }

                        // position is an int, so this removes by index, not by value.
                        paths.remove(position);

                        // The broadcast is sent with the file's URI after the delete, so the scan
                        // sees the file gone.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                        notifyDataSetChanged();

                        // The notice shows only when this delete emptied the list.
                        if (paths.size() == 0) {
                            Toast.makeText(activity, "No Image Found..", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "share images");
                // The stream is a file URI built from the row's path at click time.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(paths.get(position))));
                activity.startActivity(Intent.createChooser(intent, "Share Image using"));
            }
        });


    }

    /**
     * The view ids must exist in the row layout. The two buttons are plain Buttons, not image
     * views.
     */
    public class SaveHolder extends RecyclerView.ViewHolder {


        Button shareButton, deleteButton;

        ImageView imageView;

        public SaveHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.iv_save);
            deleteButton = (Button) itemView.findViewById(R.id.butoon34);
            shareButton = (Button) itemView.findViewById(R.id.button123);

        }
    }
}
