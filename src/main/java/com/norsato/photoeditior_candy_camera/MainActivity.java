/*
 * Runs the home screen. Once the permissions are granted it binds four buttons, and the start
 * button leads, possibly through an interstitial ad, to a choice of camera or gallery. The chosen
 * image goes to UCrop for a square crop. The crop result is loaded into the static croppedUri and
 * croppedBitmap before EditphotoActivity starts, again possibly after an interstitial. Each
 * interstitial's close callback reloads that ad and then continues the step it interrupted, so the
 * flow goes on whether or not an ad was ready.
 */
package com.norsato.photoeditior_candy_camera;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.norsato.photoeditior_candy_camera.MyCreation.MyCreationActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    ImageView startButton;
    ImageView shareButton;
    ImageView moreButton;
    ImageView rateButton;
    Bitmap capturedBitmap;
    private AdView adView;
    private InterstitialAd editInterstitial;
    private InterstitialAd cameraInterstitial;
    /**
     * Static, so they outlive this activity instance; they are set from the crop result just
     * before the editor starts. croppedBitmap keeps its previous value if loading the crop fails.
     */
    public static Bitmap croppedBitmap;
    public static Uri croppedUri;


    private void cropImage(Uri source) {

        // Each crop is written to the same cache file, replacing the last one. The square ratio
        // and the 1440-pixel cap bound the result, which comes back to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop cropTool = UCrop.of(source, Uri.fromFile(new File(getCacheDir(), "SampleCropImage")));
        cropTool.withAspectRatio(1, 1);
        cropTool.withMaxResultSize(1440, 1440);
        cropTool.start(this);
    }

    /**
     * Buttons are bound only once all three permissions are held, or from API 33, where the system
     * grants this app no storage permission and it needs none, the camera alone; below API 23 they
     * were granted at install. Code 100 is matched in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {

            if ((Build.VERSION.SDK_INT < 33 && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
            } else bindButtons();
        } else {
            bindButtons();
        }
    }

    /**
     * Needs setContentView to have run and cameraInterstitial to exist; onCreate creates both
     * before checkPermissions can call this. It can also run later from
     * onRequestPermissionsResult.
     */
    private void bindButtons() {

        startButton = findViewById(R.id.btn_start);
        shareButton = findViewById(R.id.btn_share);
        moreButton = findViewById(R.id.btn_more);
        rateButton = findViewById(R.id.btn_rate);


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the ad is shown, the dialog opens from the listener's onAdClosed callback
                // instead, which also loads the next ad.
                if (cameraInterstitial.isLoaded()) {
                    cameraInterstitial.show();
                } else {
                    showImageSourceDialog();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  Intent intent = new Intent(MainActivity.this, MyCreationActivity.class);
                  startActivity(intent);
            }
        });


        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the store's developer page named by the consol_name string.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "" + getString(R.string.consol_name))));
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares a text carrying the store link built from the package_name string; any
                // exception while starting the chooser is caught and ignored.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.package_name));
                    String sAux = "\nShare Your Friend Enjoy & Downoad!!!\n" +
                            "https://play.google.com/store/apps/details?id=" + "" + getString(R.string.package_name) + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
    }

    private void showImageSourceDialog() {
        // The camera grant is checked again before the choice is offered. Without it, or on any
        // exception, only a toast appears. Options are matched by label text, so a renamed label
        // must change both in the array and in the equals checks.
        try {
            if ((this.getPackageManager().checkPermission(Manifest.permission.CAMERA, this.getPackageName())) == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Choose From Gallery", "Take Photo", "Cancel"};
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                        MainActivity.this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options[which].equals("Take Photo")) {
                            dialog.dismiss();

                            Intent cameraIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // Request codes 12 (camera) and 123 (gallery) are matched in
                            // onActivityResult.
                            startActivityForResult(cameraIntent, 12);
                        } else if (options[which].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 123);
                        } else if (options[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            } else {
                Toast.makeText(MainActivity.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Camera and gallery results do not check resultCode. A cancelled request delivers a null
        // intent, and the exception it causes is caught and printed, so nothing further happens.
        if (requestCode == 12) {
            try {
                // Without an output Uri the camera returns only a small thumbnail in the data
                // extra. It is saved to the shared image store to get a content Uri that UCrop can
                // read.
                capturedBitmap = (Bitmap) intent.getExtras().get("data");
                String pathofBmp =
                        MediaStore.Images.Media.insertImage(getContentResolver(), capturedBitmap, "Title", null);
                Uri uri = Uri.parse(pathofBmp);
                cropImage(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 123) {
            try {
                Uri selectedImageUri = intent.getData();
                cropImage(selectedImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            croppedUri = UCrop.getOutput(intent);
            try {
                croppedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(String.valueOf(croppedUri)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When the ad is shown, the editor is started from the listener's onAdClosed callback
            // instead.
            if (editInterstitial.isLoaded()) {
                editInterstitial.show();
            } else {
                startActivity(new Intent(this, EditphotoActivity.class));
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, String.valueOf(UCrop.getError(intent)), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag and the hidden action bar are set around setContentView so the
        // layout shows without a title bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        MobileAds.initialize(this, getString(R.string.app_id));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        editInterstitial = new InterstitialAd(MainActivity.this);
        editInterstitial.setAdUnitId(getString(R.string.i2));
        cameraInterstitial = new InterstitialAd(MainActivity.this);
        cameraInterstitial.setAdUnitId(getString(R.string.i4));
        // Both interstitials start loading here so one may be ready by the first click; each
        // listener below reloads its ad once it closes.
        editInterstitial.loadAd(new AdRequest.Builder().build());
        cameraInterstitial.loadAd(new AdRequest.Builder().build());
        editInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // Loads the next ad first, then starts the editor, as the crop result path would
                // have without the ad.
                editInterstitial.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(MainActivity.this, EditphotoActivity.class);
                startActivity(intent);

            }

        });

        // This call may bind the buttons at once. The camera ad listener set just after is still
        // in place before any click, since clicks are handled only after onCreate returns.
        checkPermissions();
        cameraInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // Reloads the ad, then opens the image source dialog the ad had delayed.
                cameraInterstitial.loadAd(new AdRequest.Builder().build());
                showImageSourceDialog();

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 100) {
            // Results follow the request order: read storage, write storage, camera; from API 33
            // only the camera counts, as in checkPermissions. An interrupted request gives none. A
            // denial asks again while the system would still show the request, so the buttons
            // stay unbound until the needed ones are granted.
            if (grantResults.length == 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && (Build.VERSION.SDK_INT >= 33 || grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                bindButtons();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                android.support.v4.app.ActivityCompat.requestPermissions(MainActivity.this
                        , new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                        , 100);
            }
        }
    }
}
