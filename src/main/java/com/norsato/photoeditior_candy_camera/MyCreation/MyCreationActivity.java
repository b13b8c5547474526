/*
 * Lists the files in a named folder under the shared Pictures directory and shows them in a grid.
 * Tapping a cell passes the whole path array and the tapped position to ViewImageActivity, then
 * closes this screen. The grid is therefore built anew, from a fresh listing, whenever this
 * activity is started again. The back button only closes the screen.
 */
package com.norsato.photoeditior_candy_camera.MyCreation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.norsato.photoeditior_candy_camera.R;

import java.io.File;

public class MyCreationActivity extends AppCompatActivity {

    File saveDirectory;
    GridView imageGrid;
    private String[] imagePaths;
    private String[] imageNames;
    private File[] files;
    ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        getSupportActionBar().hide();
        imageGrid = (GridView) findViewById(R.id.saveImageListview);


        // The folder name comes from a string resource. The files stay in whatever order listFiles
        // returns, and the grid and the viewer share that order by index.
        saveDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.save_folder_name));


        // When the folder is missing or cannot be listed, imagePaths stays null; the adapter's
        // count treats null as zero, so the grid shows empty.
        if (saveDirectory.isDirectory() && (files = saveDirectory.listFiles()) != null) {
            imagePaths = new String[files.length];
            imageNames = new String[files.length];

            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                imagePaths[i] = file.getAbsolutePath();
                imageNames[i] = file.getName();
            }
        }
        // imageNames is handed over alongside the paths, but each cell's picture comes from the
        // paths alone.
        CreationAdapter adapter = new CreationAdapter(this, imagePaths, imageNames);
        imageGrid.setAdapter(adapter);

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(MyCreationActivity.this, ViewImageActivity.class);
                // The full array goes across, not one path, so the viewer can index it with the
                // position extra. Both come from the same listing, so a given index means the same
                // file on both screens.
                i.putExtra("image", imagePaths);
                i.putExtra("position", position);
                startActivity(i);

                finish();


            }
        });

        backButton = (ImageView) findViewById(R.id.save_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


    }
}
