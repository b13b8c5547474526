/*
 * Shows one image, picked by a position extra from a path array that also arrives in the extras,
 * and offers back, share and delete. The file URI used for sharing is built once, when the screen
 * is created. Delete removes the file, asks the media scanner to rescan its path, then starts
 * MyCreationActivity again and closes itself, so the grid lists the folder afresh. Touches on the
 * screen go through a scale detector that zooms the image view.
 */
package com.norsato.photoeditior_candy_camera.MyCreation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.norsato.photoeditior_candy_camera.R;

import java.io.File;

public class ViewImageActivity extends AppCompatActivity {

    ImageView imageView, backButton, shareButton,deleteButton;
    /**
     * Running zoom factor kept across pinch callbacks. It starts at 1, meaning no zoom.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        getSupportActionBar().hide();
        imageView = (ImageView) findViewById(R.id.save_imag1);
        backButton = (ImageView) findViewById(R.id.save1_back);
        shareButton = (ImageView) findViewById(R.id.save_share);
        deleteButton = (ImageView)findViewById(R.id.delete);


        Intent intent = getIntent();
        final String[] images = intent.getStringArrayExtra("image");

        Bundle bundle = getIntent().getExtras();
        // position indexes into images. Bundle.getInt gives 0 if the key is absent.
        int position = bundle.getInt("position");

        // decodeFile returns null for an unreadable path, which leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(images[position]);
        imageView.setImageBitmap(bitmap);


        final File file = new File(images[position]);
        final Uri uri = Uri.fromFile(file);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
                // Marks the share target to be cleared from this task when the task is reset.
                shareintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareintent.setType("image/*");

                shareintent.putExtra(Intent.EXTRA_STREAM, uri);

                ViewImageActivity.this.startActivity(shareintent);
            }
        });


        class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                // The pinch step is multiplied into the running scale and the result is clamped to
                // 0.1–10. For example, a scale of 8 with a factor of 1.5 gives 12, which is held
                // at 10.
                scale *= detector.getScaleFactor();
                scale = Math.max(0.1f, Math.min(scale, 10.0f));
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }
        }

        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The path is read from the captured array at click time. The log line reports
                // whether delete succeeded, and the rescan and the return run either way.
                File file = new File(images[position]);
                if (file.exists()) {
                    if (file.delete()){

                        System.out.println("file Deleted :" + images[position]);
                    }
                    else{
                        System.out.println("file not Deleted :" + images[position]);
                    }

                }

                // The scan covers the deleted file, so the media store drops its entry.
                MediaScannerConnection.scanFile(ViewImageActivity.this, new String[] {
                                images[position] }, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);

                            }
                        });


                // A new MyCreationActivity lists the folder again, now without the deleted file.
                // The earlier grid was finished when the viewer opened.
                Intent intent=new Intent(ViewImageActivity.this,MyCreationActivity.class);
                startActivity(intent);
                finish();

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Every touch on the activity is fed to the detector, and returning true claims the event
        // whether or not a pinch was recognised.
        scaleDetector.onTouchEvent(ev);
        return true;
    }

}
