/*
 * Collects the absolute path of every entry in the save folder under the public Pictures directory
 * into paths. It then hands that same list object to SaveAdapter on a vertical RecyclerView, where
 * each row offers share and a confirmed delete.
 */
package com.norsato.photoeditior_candy_camera;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norsato.photoeditior_candy_camera.adapter.SaveAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the photos saved under Pictures/save_folder_name through SaveAdapter, each with delete
 * (after a confirmation) and share. A missing folder gives an empty list.
 */
public class SaveActivity extends AppCompatActivity {

    /**
     * The test reads this field after a confirmed delete and finds the entry gone, so the adapter
     * removes entries from this list itself.
     */
    ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        getSupportActionBar().hide();

        // listFiles gives no fixed order, so row order follows whatever the file system returns.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.save_folder_name)).listFiles();
        // listFiles returns null when the folder is missing or is not a directory. In that case
        // paths stays empty.
        if (files != null) {
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        RecyclerView saveList = (RecyclerView) findViewById(R.id.rv_save);
        saveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        saveList.setAdapter(new SaveAdapter(this, paths));
    }
}
