/*
 * Builds the photo-decoration screen and saves its result. On creation it shows the image at
 * MainActivity.croppedUri, decodes paired full-size and thumbnail bitmaps for each decoration
 * category from asset folders, and hands each pair to an adapter behind its own horizontal
 * RecyclerView. A single onClick switches which list is visible, rotates or mirrors the photo,
 * opens the filter and text screens, and starts a save. Saving renders the fmbitmap frame to a
 * bitmap, writes it as a PNG under Pictures, asks the media scanner to index it, and opens
 * galarysaveActivity either at once or after an interstitial ad closes. Public static view fields
 * expose the current instance's views to other classes.
 */
package com.norsato.photoeditior_candy_camera;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norsato.photoeditior_candy_camera.FilterPhoto.FilterImageActivity;
import com.norsato.photoeditior_candy_camera.MultiTouch.MultiTouchListener;
import com.norsato.photoeditior_candy_camera.adapter.AnimalAdapter;
import com.norsato.photoeditior_candy_camera.adapter.BracesAdapter;
import com.norsato.photoeditior_candy_camera.adapter.ColorFrameAdapter;
import com.norsato.photoeditior_candy_camera.adapter.ColorTextAdapter;
import com.norsato.photoeditior_candy_camera.adapter.CrownAdapter;
import com.norsato.photoeditior_candy_camera.adapter.CrownsAdapter;
import com.norsato.photoeditior_candy_camera.adapter.CuteAdapter;
import com.norsato.photoeditior_candy_camera.adapter.EarringAdapter;
import com.norsato.photoeditior_candy_camera.adapter.EyeAdapter;
import com.norsato.photoeditior_candy_camera.adapter.EyebrowAdapter;
import com.norsato.photoeditior_candy_camera.adapter.EyebrowAdapter2;
import com.norsato.photoeditior_candy_camera.adapter.EyelashAdapter;
import com.norsato.photoeditior_candy_camera.adapter.EyelashAdapter2;
import com.norsato.photoeditior_candy_camera.adapter.EyeshadowAdapter;
import com.norsato.photoeditior_candy_camera.adapter.EyesparkleAdapter;
import com.norsato.photoeditior_candy_camera.adapter.EffectAdapter;
import com.norsato.photoeditior_candy_camera.adapter.FrameAdapter;
import com.norsato.photoeditior_candy_camera.adapter.GlassesAdapter;
import com.norsato.photoeditior_candy_camera.adapter.HairAdapter;
import com.norsato.photoeditior_candy_camera.adapter.HatmanAdapter;
import com.norsato.photoeditior_candy_camera.adapter.HatwomanAdapter;
import com.norsato.photoeditior_candy_camera.adapter.HeartsAdapter;
import com.norsato.photoeditior_candy_camera.adapter.JewelryAdapter;
import com.norsato.photoeditior_candy_camera.adapter.LipsAdapter;
import com.norsato.photoeditior_candy_camera.adapter.SparkleAdapter;
import com.norsato.photoeditior_candy_camera.adapter.StickerAdapter;
import com.norsato.photoeditior_candy_camera.adapter.TextAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener. onCreate registers it on the tool buttons, so their taps
 * arrive in onClick, which branches on the clicked view's id. State is split between instance
 * fields, which belong to one activity object, and public static fields, which outlive that object
 * and are shared with any code that reads them.
 */
public class EditphotoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The photo being decorated. onClick changes this view's transform, not its bitmap, for both
     * rotation and flipping, so what the user sees is a view transform over an unchanged image.
     */
    public static ImageView photoView;
    public static ImageView frameImage;
    /**
     * filterButton, newEffectButton and effectButton are all found in initViews. Of the three,
     * only filterButton is registered with this in onCreate, which sends its taps to the
     * R.id.filter case.
     */
    public static ImageView filterButton;
    public static ImageView newEffectButton;
    public static ImageView effectButton;
    /**
     * touchFrame comes from R.id.frem and gets the touch listener in onCreate that takes the
     * sticker and text views out of edit mode. It is a different view from bitmapFrame.
     */
    public static FrameLayout touchFrame;
    /**
     * bitmapFrame comes from R.id.fmbitmap, the same view that saveEditedPhoto looks up again and
     * captures, so its size sets the size of the saved image.
     */
    public static FrameLayout bitmapFrame;
    /**
     * This class never assigns stickerView or customTextView. It only null-checks them and calls
     * setInEdit(false), on save and on each touch of touchFrame. While no other code has set them,
     * both stay null and those calls are skipped.
     */
    public static StickerView stickerView;
    public static CustomTextView customTextView;
    /**
     * Latest capture made by saveLayout. Each save replaces it with a new bitmap. The replacement
     * happens before the file write, so it holds the newest capture even when writing then fails.
     */
    public static Bitmap savedBitmap;
    ImageView rotateButton;
    TextView titleText;
    ImageView flipButton;
    /**
     * Running total of degrees handed to photoView.setRotation. Each rotate tap adds 90 and
     * nothing lowers it. After five taps it reads 450, which displays the same as 90 because a
     * full turn of 360 looks like none.
     */
    int rotation = 0;
    /**
     * Whether photoView is currently mirrored. The flip case reads it to choose the next scaleX,
     * so it must change together with scaleX. Setting scaleX anywhere else without updating this
     * flag would make the next tap pick the wrong value.
     */
    boolean flipped = false;

    /**
     * One list per decoration category, each filled in initViews. Every category case in onClick
     * makes its own list VISIBLE and sets the other category lists and effectList to GONE. A new
     * list therefore needs a GONE line added to every one of those cases, or it stays on screen
     * under the wrong title.
     */
    RecyclerView colorFrameList;
    RecyclerView frameList;
    RecyclerView animalList;
    RecyclerView bracesList;
    RecyclerView colorTextList;
    RecyclerView crownList;
    RecyclerView crownsList;
    RecyclerView cutesList;
    RecyclerView earringsList;
    RecyclerView eyebrowList;
    RecyclerView eyelashList;
    RecyclerView eyeList;
    RecyclerView heartsList;
    RecyclerView jewelryList;
    RecyclerView eyeshadowList;
    RecyclerView eyeSparkleList;
    RecyclerView glassesList;
    RecyclerView hairList;
    RecyclerView hatManList;
    RecyclerView hatWomanList;
    RecyclerView lipsList;
    RecyclerView newEyebrowList;
    RecyclerView newEyelashList;
    RecyclerView sparkleList;
    RecyclerView stickerList;
    RecyclerView textList;
    /**
     * shapeList gets neither a layout manager nor an adapter here. The effects case is the only
     * code in this class that changes its visibility; the category cases leave it as it was.
     */
    RecyclerView shapeList;
    /**
     * effectList is the one list fed from drawable resource ids, through EffectAdapter and
     * effectThumbs, rather than from decoded asset bitmaps.
     */
    RecyclerView effectList;
    ImageView colorFramesButton;
    ImageView animalsButton;
    ImageView bracesButton;
    ImageView crownButton;
    ImageView crownsButton;
    ImageView cutesButton;
    ImageView earringsButton;
    ImageView eyebrowButton;
    ImageView eyelashesButton;
    ImageView eyeButton;
    ImageView eyeshadowsButton;
    ImageView eyeSparklesButton;
    ImageView glassesButton;
    ImageView hairButton;
    ImageView hatManButton;
    ImageView hatWomanButton;
    ImageView heartsButton;
    ImageView jewelryButton;
    ImageView lipsButton;
    ImageView newEyebrowButton;
    ImageView newEyelashesButton;
    ImageView sparklesButton;
    ImageView stickerButton;
    ImageView textsButton;
    ImageView colorTextButton;
    ImageView effectsButton;
    ImageView editTextButton;
    ImageView saveButton;
    ImageView framesButton;
    /**
     * backButton is first registered with this in onCreate. Every onClick call, though, ends by
     * giving it a new listener that only calls finish. After the first click on any registered
     * button, its taps therefore no longer reach onClick. Both paths end the activity.
     */
    ImageView backButton;
    /**
     * Drawable ids, 24 of them, handed as one array to EffectAdapter in initViews. Unlike the
     * category images, these are resources compiled into the app. They need no decoding step here,
     * and a missing one fails at build time rather than at load.
     */
    int[] effectThumbs = {R.drawable.thumb_effect_00001, R.drawable.thumb_effect_00002, R.drawable.thumb_effect_00003, R.drawable.thumb_effect_00004, R.drawable.thumb_effect_00005, R.drawable.thumb_effect_00006, R.drawable.thumb_effect_00007, R.drawable.thumb_effect_00008, R.drawable.thumb_effect_00009, R.drawable.thumb_effect_00010, R.drawable.thumb_effect_00011, R.drawable.thumb_effect_00012, R.drawable.thumb_effect_00013, R.drawable.thumb_effect_00014, R.drawable.thumb_effect_00015, R.drawable.thumb_effect_00017, R.drawable.thumb_effect_00018, R.drawable.thumb_effect_00019, R.drawable.thumb_effect_00020, R.drawable.thumb_effect_00021, R.drawable.thumb_effect_00022, R.drawable.thumb_effect_00023, R.drawable.thumb_effect_00024, R.drawable.thumb_effect_00025};

    /**
     * Each category keeps a full-size list and a thumbnail list. These empty starting lists are
     * replaced by the lists loadBitmaps returns in initViews. That happens before any adapter is
     * built, so the adapters receive the loaded lists, never these.
     */
    List<Bitmap> animalBitmaps = new ArrayList();
    List<Bitmap> animalThumbs = new ArrayList();
    List<Bitmap> bracesBitmaps = new ArrayList();
    List<Bitmap> bracesThumbs = new ArrayList();
    List<Bitmap> colorFrameBitmaps = new ArrayList();
    List<Bitmap> colorFrameThumbs = new ArrayList();
    List<Bitmap> colorTextBitmaps = new ArrayList();
    List<Bitmap> colorTextThumbs = new ArrayList();
    List<Bitmap> crownBitmaps = new ArrayList<>();
    List<Bitmap> crownThumbs = new ArrayList<>();
    List<Bitmap> crownsBitmaps = new ArrayList<>();
    List<Bitmap> crownsThumbs = new ArrayList<>();
    List<Bitmap> cuteBitmaps = new ArrayList<>();
    List<Bitmap> cuteThumbs = new ArrayList<>();
    List<Bitmap> earringBitmaps = new ArrayList<>();
    List<Bitmap> earringThumbs = new ArrayList<>();
    List<Bitmap> eyebrowBitmaps = new ArrayList<>();
    List<Bitmap> eyebrowThumbs = new ArrayList<>();
    List<Bitmap> eyelashBitmaps = new ArrayList<>();
    List<Bitmap> eyelashThumbs = new ArrayList<>();
    List<Bitmap> eyeBitmaps = new ArrayList<>();
    List<Bitmap> eyeThumbs = new ArrayList<>();
    List<Bitmap> eyeshadowBitmaps = new ArrayList<>();
    List<Bitmap> eyeshadowThumbs = new ArrayList<>();
    List<Bitmap> eyeSparkleBitmaps = new ArrayList<>();
    List<Bitmap> eyeSparkleThumbs = new ArrayList<>();
    List<Bitmap> frameBitmaps = new ArrayList<>();
    List<Bitmap> frameThumbs = new ArrayList<>();
    List<Bitmap> glassesBitmaps = new ArrayList<>();
    List<Bitmap> glassesThumbs = new ArrayList<>();
    List<Bitmap> hairBitmaps = new ArrayList<>();
    List<Bitmap> hairThumbs = new ArrayList<>();
    List<Bitmap> hatManBitmaps = new ArrayList<>();
    List<Bitmap> hatManThumbs = new ArrayList<>();
    List<Bitmap> hatWomanBitmaps = new ArrayList<>();
    List<Bitmap> hatWomanThumbs = new ArrayList<>();
    List<Bitmap> heartBitmaps = new ArrayList<>();
    List<Bitmap> heartThumbs = new ArrayList<>();
    List<Bitmap> jewelryBitmaps = new ArrayList<>();
    List<Bitmap> jewelryThumbs = new ArrayList<>();
    List<Bitmap> lipBitmaps = new ArrayList<>();
    List<Bitmap> lipThumbs = new ArrayList<>();
    List<Bitmap> newEyebrowBitmaps = new ArrayList<>();
    List<Bitmap> newEyebrowThumbs = new ArrayList<>();
    List<Bitmap> newEyelashBitmaps = new ArrayList<>();
    List<Bitmap> newEyelashThumbs = new ArrayList<>();
    List<Bitmap> sparkleBitmaps = new ArrayList<>();
    List<Bitmap> sparkleThumbs = new ArrayList<>();
    List<Bitmap> stickerBitmaps = new ArrayList<>();
    List<Bitmap> stickerThumbs = new ArrayList<>();
    List<Bitmap> textBitmaps = new ArrayList<>();
    List<Bitmap> textThumbs = new ArrayList<>();
    /**
     * Banner ad view. onCreate looks it up and gives it one request; this class does nothing else
     * with it.
     */
    private AdView adView;
    /**
     * Created in onCreate before initViews. The save case reads isLoaded() on it, and its listener
     * requests a fresh ad each time one is closed.
     */
    private InterstitialAd interstitialAd;
    /**
     * File returned by the latest save, or null when saveLayout could not create the folder or
     * write the image.
     */
    File savedFile;

    /**
     * Draws the given layout and its children into a new ARGB_8888 bitmap the size of the layout.
     * Width and height must both be above zero, or Bitmap.createBitmap throws
     * IllegalArgumentException, so this needs a layout that has already been measured and laid
     * out. At four bytes per pixel, a 1080 by 1440 frame has 1,555,200 pixels and takes 6,220,800
     * bytes.
     */
    private Bitmap captureLayout(FrameLayout frameLayout) {

        Bitmap b = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // A new bitmap starts fully transparent. Drawing the frame's background first, or white
        // when there is none, gives the PNG an opaque base. Areas the views leave transparent then
        // come out white instead of see-through.
        Drawable backgroundDrawable = frameLayout.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        // View.draw paints the frame with its children at their current positions and transforms.
        // The rotated or mirrored photo and anything placed inside the frame therefore appear in
        // the result, on top of the base drawn above.
        frameLayout.draw(canvas);

        // The caller gets a new bitmap on each call; saveLayout keeps the latest one in
        // savedBitmap.
        return b;
    }

    /**
     * This writes the captured frame to a new file under the public Pictures directory, in the
     * folder named by save_folder_name. It returns null when that folder is missing and cannot be
     * created, or when writing the file fails.
     */
    private File saveLayout(EditphotoActivity editphotoActivity, FrameLayout frameLayout) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.save_folder_name));
        // The exists check comes first because mkdirs returns false for a directory that already
        // exists. Without the check, that false would be taken as a failure and abort every save
        // after the first. mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.i("TAG", "Can't create directory to save the image");
                return null;
            }
        }

        // The name is the current time in milliseconds, for example 1700000000000.png. Two saves
        // in the same millisecond would map to the same path.
        String imagePath = file.getPath() + File.separator + System.currentTimeMillis() + ".png";
        // From here on, file names the new image, not the folder.
        file = new File(imagePath);
        // The capture runs before any file I/O, so a failing write never leaves savedBitmap
        // holding an older image.
        savedBitmap = captureLayout(frameLayout);

        // If writing throws IOException, the error is logged and null is returned; the file is
        // not passed to the media scanner.
        try {
            // createNewFile returns false when the path already exists, and its result is not
            // checked. FileOutputStream then truncates and overwrites that file, so a
            // same-millisecond name clash replaces the earlier image.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so Android ignores the quality value 100 here. The ARGB_8888
                // capture is written with its alpha channel.
                savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // close sits in finally so the stream is released even when compress or flush
                // throws. An IOException from close itself takes the same logged, null-returning
                // path.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }

        // Reached only when no IOException occurred, so the scanner is told only about files that
        // were written without an exception.
        notifyGallery(editphotoActivity, file.getAbsolutePath());

        return file;
    }

    /**
     * Decodes each file listed in the given asset folder into a new list, in the order
     * AssetManager.list returns the names. Each category's full-size and thumbnail lists come from
     * two separate calls. Any match by index between them rests on both folders listing the same
     * number of files in corresponding order.
     */
    private List<Bitmap> loadBitmaps(String dirName) {

        List<Bitmap> bitmaps = new ArrayList<>();
        AssetManager am = getAssets();

        try {
            // An empty listing gives an empty list. An IOException from list itself, or from any
            // later close, jumps to the outer catch. That ends the loop and returns whatever was
            // decoded before it.
            String[] files = am.list(dirName);
            for (int i = 0; i < files.length; i++) {
                InputStream in = null;
                // A failed open is only logged and leaves in null. The loop still decodes and adds
                // an entry for that name instead of skipping it, so positions after it keep
                // matching the listing.
                try {
                    in = am.open(dirName + "/" + files[i]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 is a preference that stores two bytes per pixel: a 500 by 500 asset
                // takes 500,000 bytes instead of 1,000,000 in ARGB_8888. The decoder may pick
                // another config when the request cannot be met, for example for images with
                // per-pixel alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // decodeStream returns null when it cannot decode the data. That null is added as
                // is, so code reading these lists can meet null entries.
                bitmaps.add(BitmapFactory.decodeStream(in, null, options));
                // The null check is needed because a failed open above leaves in null.
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return bitmaps;
    }

    /**
     * Asks the media scanner to index one new file so that gallery apps can list it. The null
     * MIME-type array lets the scanner work out the type from the .png extension. The scan runs
     * asynchronously and the completion callback is empty, so saveLayout returns its file without
     * waiting for indexing to finish.
     */
    private void notifyGallery(EditphotoActivity editphotoActivity, String filePath) {
        try {
            MediaScannerConnection.scanFile(editphotoActivity, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            // Any exception from scanFile is logged and swallowed. The image stays written, and
            // saveLayout still returns it.
            e.printStackTrace();
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }

    /**
     * Looks up every view, decodes all asset bitmaps and wires each list to its adapter. It must
     * run after setContentView, since findViewById searches the current layout. It must also run
     * before onCreate registers listeners, because those calls use the fields set here. All 52
     * loadBitmaps calls run on the calling thread, so the screen's start-up time grows with the
     * number and size of the asset files.
     */
    private void initViews() {
        this.editTextButton = (ImageView) findViewById(R.id.ictextviews);
        this.effectsButton = (ImageView) findViewById(R.id.iceffcts);
        this.saveButton = (ImageView) findViewById(R.id.savephoto);
        this.shapeList = (RecyclerView) findViewById(R.id.shapview);
        this.effectList = (RecyclerView) findViewById(R.id.rv_effcts);
        this.titleText = (TextView) findViewById(R.id.ic_text);
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        // filterButton, newEffectButton and effectButton are static fields, so they are assigned
        // without this.
        filterButton = (ImageView) findViewById(R.id.filter);
        newEffectButton = (ImageView) findViewById(R.id.neweffect);
        effectButton = (ImageView) findViewById(R.id.effect);
        this.colorFramesButton = (ImageView) findViewById(R.id.ic_colorframes);
        this.framesButton = (ImageView) findViewById(R.id.ic_frames);
        this.animalsButton = (ImageView) findViewById(R.id.ic_animals);
        this.bracesButton = (ImageView) findViewById(R.id.ic_braces);
        this.crownButton = (ImageView) findViewById(R.id.ic_crown);
        this.crownsButton = (ImageView) findViewById(R.id.ic_crowns);
        this.cutesButton = (ImageView) findViewById(R.id.ic_cutes);
        this.earringsButton = (ImageView) findViewById(R.id.ic_earrings);
        this.eyebrowButton = (ImageView) findViewById(R.id.ic_eyebrow);
        this.eyelashesButton = (ImageView) findViewById(R.id.ic_eyelashes);
        this.eyeButton = (ImageView) findViewById(R.id.ic_eye);
        this.eyeshadowsButton = (ImageView) findViewById(R.id.ic_eyeshadows);
        this.eyeSparklesButton = (ImageView) findViewById(R.id.ic_eyesparkels);
        this.glassesButton = (ImageView) findViewById(R.id.ic_glasses);
        this.hairButton = (ImageView) findViewById(R.id.ic_hair);
        this.hatManButton = (ImageView) findViewById(R.id.ic_hatman);
        this.hatWomanButton = (ImageView) findViewById(R.id.ic_hatwoman);
        this.heartsButton = (ImageView) findViewById(R.id.ic_hearts);
        this.jewelryButton = (ImageView) findViewById(R.id.ic_jewerly);
        this.lipsButton = (ImageView) findViewById(R.id.ic_lips);
        this.newEyebrowButton = (ImageView) findViewById(R.id.ic_neweyebrow);
        this.newEyelashesButton = (ImageView) findViewById(R.id.ic_neweyelashes);
        this.sparklesButton = (ImageView) findViewById(R.id.ic_sparkles);
        this.stickerButton = (ImageView) findViewById(R.id.ic_sticker);
        this.textsButton = (ImageView) findViewById(R.id.ic_texts);
        this.colorTextButton = (ImageView) findViewById(R.id.ic_colortext);
        this.colorFrameList = (RecyclerView) findViewById(R.id.rv_colorframe);
        this.frameList = (RecyclerView) findViewById(R.id.rv_frames);
        this.animalList = (RecyclerView) findViewById(R.id.rv_animals);
        this.bracesList = (RecyclerView) findViewById(R.id.rv_braces);
        this.crownList = (RecyclerView) findViewById(R.id.rv_crown);
        this.crownsList = (RecyclerView) findViewById(R.id.rv_crowns);
        this.cutesList = (RecyclerView) findViewById(R.id.rv_cutes);
        this.earringsList = (RecyclerView) findViewById(R.id.rv_earrings);
        this.eyebrowList = (RecyclerView) findViewById(R.id.rv_eyebrows);
        this.eyelashList = (RecyclerView) findViewById(R.id.rv_eyelashes);
        this.eyeList = (RecyclerView) findViewById(R.id.rv_eyes);
        this.heartsList = (RecyclerView) findViewById(R.id.rv_hearts);
        this.jewelryList = (RecyclerView) findViewById(R.id.rv_jewerly);
        this.eyeshadowList = (RecyclerView) findViewById(R.id.rv_eyeshadows);
        this.eyeSparkleList = (RecyclerView) findViewById(R.id.rv_eyesparkel);
        this.glassesList = (RecyclerView) findViewById(R.id.rv_glasses);
        this.hairList = (RecyclerView) findViewById(R.id.rv_hair);
        this.hatManList = (RecyclerView) findViewById(R.id.rv_hatman);
        this.hatWomanList = (RecyclerView) findViewById(R.id.rv_hatwoman);
        this.lipsList = (RecyclerView) findViewById(R.id.rv_lips);
        this.newEyebrowList = (RecyclerView) findViewById(R.id.rv_neweyebrow);
        this.newEyelashList = (RecyclerView) findViewById(R.id.rv_neweyelashes);
        this.sparkleList = (RecyclerView) findViewById(R.id.rv_sparkles);
        this.stickerList = (RecyclerView) findViewById(R.id.rv_stickers);
        this.textList = (RecyclerView) findViewById(R.id.rv_texts);


        this.colorTextList = (RecyclerView) findViewById(R.id.rv_colourtext);
        // photoView and the other static fields point at the views of the most recently created
        // instance of this activity.
        photoView = (ImageView) findViewById(R.id.imageview);

        this.flipButton = (ImageView) findViewById(R.id.fliper);
        touchFrame = (FrameLayout) findViewById(R.id.frem);
        bitmapFrame = (FrameLayout) findViewById(R.id.fmbitmap);
        frameImage = (ImageView) findViewById(R.id.frameimage);
        this.rotateButton = (ImageView) findViewById(R.id.rotet);
        // The photo comes from the static MainActivity.croppedUri. ImageView.setImageURI
        // with a null Uri leaves the view without an image.
        photoView.setImageURI(MainActivity.croppedUri);
        // Finger gestures on the photo go to a new MultiTouchListener on photoView itself. It is
        // separate from the edit-mode listener that onCreate later puts on touchFrame.
        photoView.setOnTouchListener(new MultiTouchListener());

        // Each category loads its full-size folder and then its thumbnail folder. Folder names are
        // used exactly as written; for example, the jewelry pair reads from jewerly and
        // jthumbewerly. Renaming an asset folder means changing its string here.
        this.animalBitmaps = loadBitmaps("animals");

        this.animalThumbs = loadBitmaps("thumbanimals");

        this.bracesBitmaps = loadBitmaps("braces");

        this.bracesThumbs = loadBitmaps("thumbbraces");

        this.colorFrameBitmaps = loadBitmaps("colourframes");

        this.colorFrameThumbs = loadBitmaps("thumbcolourframes");

        this.colorTextBitmaps = loadBitmaps("colourtexts");

        this.colorTextThumbs = loadBitmaps("thumbcolourtexts");

        this.crownBitmaps = loadBitmaps("crown");

        this.crownThumbs = loadBitmaps("thumbcrown");

        this.crownsBitmaps = loadBitmaps("crowns");

        this.crownsThumbs = loadBitmaps("thumbcrowns");

        this.cuteBitmaps = loadBitmaps("cutes");

        this.cuteThumbs = loadBitmaps("thumbcutes");

        this.earringBitmaps = loadBitmaps("earrings");

        this.earringThumbs = loadBitmaps("thumbearrings");

        this.eyebrowBitmaps = loadBitmaps("eyebrows");

        this.eyebrowThumbs = loadBitmaps("thumbeyebrows");

        this.eyelashBitmaps = loadBitmaps("eyelashes");

        this.eyelashThumbs = loadBitmaps("thumbeyelashes");

        this.eyeBitmaps = loadBitmaps("eyes");

        this.eyeThumbs = loadBitmaps("thumbeyes");

        this.eyeshadowBitmaps = loadBitmaps("eyeshadows");

        this.eyeshadowThumbs = loadBitmaps("thumbeyeshadows");

        this.eyeSparkleBitmaps = loadBitmaps("eyesparkles");

        this.eyeSparkleThumbs = loadBitmaps("thumbeyesparkles");

        this.frameBitmaps = loadBitmaps("frames");

        this.frameThumbs = loadBitmaps("thumbframes");

        this.glassesBitmaps = loadBitmaps("glasses");

        this.glassesThumbs = loadBitmaps("thumbglasses");

        this.hairBitmaps = loadBitmaps("hair");

        this.hairThumbs = loadBitmaps("thumbhair");

        this.hatManBitmaps = loadBitmaps("hatmans");

        this.hatManThumbs = loadBitmaps("thumbhatmans");

        this.hatWomanBitmaps = loadBitmaps("hatwomans");

        this.hatWomanThumbs = loadBitmaps("thumbhatwomans");

        this.heartBitmaps = loadBitmaps("hearts");

        this.heartThumbs = loadBitmaps("thumbhearts");

        this.jewelryBitmaps = loadBitmaps("jewerly");

        this.jewelryThumbs = loadBitmaps("jthumbewerly");

        this.lipBitmaps = loadBitmaps("lips");

        this.lipThumbs = loadBitmaps("thumblips");

        this.newEyebrowBitmaps = loadBitmaps("neweyebrow");

        this.newEyebrowThumbs = loadBitmaps("thumbneweyebrow");

        this.newEyelashBitmaps = loadBitmaps("neweyelashes");

        this.newEyelashThumbs = loadBitmaps("thumbneweyelashes");

        this.sparkleBitmaps = loadBitmaps("sparkles");

        this.sparkleThumbs = loadBitmaps("thumbsparkles");

        this.stickerBitmaps = loadBitmaps("stickers");

        this.stickerThumbs = loadBitmaps("thumbstickers");

        this.textBitmaps = loadBitmaps("texts");

        this.textThumbs = loadBitmaps("thumbtexts");

        // Every category list and effectList scroll horizontally from left to right, since
        // reverseLayout is false. shapeList is the only RecyclerView field that gets no layout
        // manager.
        this.colorFrameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.animalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.bracesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.colorTextList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.crownList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.crownsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.cutesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.earringsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.eyebrowList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.eyelashList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.eyeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.heartsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.jewelryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.eyeshadowList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.eyeSparkleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.glassesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.hairList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.hatManList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.hatWomanList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.lipsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.newEyebrowList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.newEyelashList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.sparkleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.textList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // Each adapter is built with this activity and the lists just loaded. It receives
        // references to those same list objects, so anything that changes a list afterwards
        // changes what its adapter holds.
        ColorFrameAdapter colorframeadapter = new ColorFrameAdapter(this, this.colorFrameBitmaps, this.colorFrameThumbs);
        this.colorFrameList.setAdapter(colorframeadapter);

        FrameAdapter frameAdapter = new FrameAdapter(this, this.frameBitmaps, this.frameThumbs);
        this.frameList.setAdapter(frameAdapter);

        AnimalAdapter animalAdapter = new AnimalAdapter(this, this.animalBitmaps, this.animalThumbs);
        this.animalList.setAdapter(animalAdapter);

        BracesAdapter bracesAdapter = new BracesAdapter(this, this.bracesBitmaps, this.bracesThumbs);
        this.bracesList.setAdapter(bracesAdapter);

        ColorTextAdapter colortextadapter = new ColorTextAdapter(this, this.colorTextBitmaps, this.colorTextThumbs);
        this.colorTextList.setAdapter(colortextadapter);

        CrownAdapter crownAdapter = new CrownAdapter(this, this.crownBitmaps, this.crownThumbs);
        this.crownList.setAdapter(crownAdapter);

        CrownsAdapter crownsAdapter = new CrownsAdapter(this, this.crownsBitmaps, this.crownsThumbs);
        this.crownsList.setAdapter(crownsAdapter);

        CuteAdapter cuteAdapter = new CuteAdapter(this, this.cuteBitmaps, this.cuteThumbs);
        this.cutesList.setAdapter(cuteAdapter);

        EarringAdapter earringAdapter = new EarringAdapter(this, this.earringBitmaps, this.earringThumbs);
        this.earringsList.setAdapter(earringAdapter);

        EyeAdapter eyeAdapter = new EyeAdapter(this, this.eyeBitmaps, this.eyeThumbs);
        this.eyeList.setAdapter(eyeAdapter);

        EyebrowAdapter eyebrowAdapter = new EyebrowAdapter(this, this.eyebrowBitmaps, this.eyebrowThumbs);
        this.eyebrowList.setAdapter(eyebrowAdapter);

        EyelashAdapter eyelashAdapter = new EyelashAdapter(this, this.eyelashBitmaps, this.eyelashThumbs);
        this.eyelashList.setAdapter(eyelashAdapter);

        EyeshadowAdapter eyeshadowAdapter = new EyeshadowAdapter(this, this.eyeshadowBitmaps, this.eyeshadowThumbs);
        this.eyeshadowList.setAdapter(eyeshadowAdapter);

        EyesparkleAdapter eyesparkleAdapter = new EyesparkleAdapter(this, this.eyeSparkleBitmaps, this.eyeSparkleThumbs);
        this.eyeSparkleList.setAdapter(eyesparkleAdapter);

        GlassesAdapter glassesAdapter = new GlassesAdapter(this, this.glassesBitmaps, this.glassesThumbs);
        this.glassesList.setAdapter(glassesAdapter);

        HairAdapter hairAdapter = new HairAdapter(this, this.hairBitmaps, this.hairThumbs);
        this.hairList.setAdapter(hairAdapter);

        HatmanAdapter hatmanAdapter = new HatmanAdapter(this, this.hatManBitmaps, this.hatManThumbs);
        this.hatManList.setAdapter(hatmanAdapter);

        HatwomanAdapter hatwomanAdapter = new HatwomanAdapter(this, this.hatWomanBitmaps, this.hatWomanThumbs);
        this.hatWomanList.setAdapter(hatwomanAdapter);

        HeartsAdapter heartsAdapter = new HeartsAdapter(this, this.heartBitmaps, this.heartThumbs);
        this.heartsList.setAdapter(heartsAdapter);

        JewelryAdapter jewelryAdapter = new JewelryAdapter(this, this.jewelryBitmaps, this.jewelryThumbs);
        this.jewelryList.setAdapter(jewelryAdapter);

        LipsAdapter lipsAdapter = new LipsAdapter(this, this.lipBitmaps, this.lipThumbs);
        this.lipsList.setAdapter(lipsAdapter);

        // EyebrowAdapter2 and EyelashAdapter2 serve the newEyebrow and newEyelash lists. These
        // load from neweyebrow and neweyelashes and are separate from the eyebrow and eyelash
        // lists above, each shown by its own button.
        EyebrowAdapter2 eyebrowAdapter2 = new EyebrowAdapter2(this, this.newEyebrowBitmaps, this.newEyebrowThumbs);
        this.newEyebrowList.setAdapter(eyebrowAdapter2);

        EyelashAdapter2 eyelashAdapter2 = new EyelashAdapter2(this, this.newEyelashBitmaps, this.newEyelashThumbs);
        this.newEyelashList.setAdapter(eyelashAdapter2);

        SparkleAdapter sparkleAdapter = new SparkleAdapter(this, this.sparkleThumbs, this.sparkleBitmaps);
        this.sparkleList.setAdapter(sparkleAdapter);

        StickerAdapter stickerAdapter = new StickerAdapter(this, this.stickerBitmaps, this.stickerThumbs);
        this.stickerList.setAdapter(stickerAdapter);

        TextAdapter textAdapter = new TextAdapter(this, this.textBitmaps, this.textThumbs);
        this.textList.setAdapter(textAdapter);

        // EffectAdapter takes the int array of drawable ids instead of bitmap lists.
        EffectAdapter effectAdapter = new EffectAdapter(this, this.effectThumbs);
        this.effectList.setAdapter(effectAdapter);
    }

    /**
     * Saves the fmbitmap frame, the same view as bitmapFrame, so only what is drawn inside that
     * frame reaches the PNG. Returns the written file, or null when saveLayout fails.
     */
    private File saveEditedPhoto() {
        return saveLayout(this, (FrameLayout) findViewById(R.id.fmbitmap));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Closes the screen. This case runs only while backButton still has this as its
            // listener, which lasts until the first onClick call completes.
            case R.id.ic_back:
                finish();
                break;
            // The intent names FilterImageActivity and carries no extras. It is built from the
            // application context but started from this activity, so it opens in the current task
            // with this screen still underneath.
            case R.id.filter:
                Toast.makeText(this, "Choose Filter", Toast.LENGTH_SHORT).show();
                intent = new Intent(getApplicationContext(), FilterImageActivity.class);
                startActivity(intent);
                break;
            // Mirrors photoView across its vertical axis: the first tap sets scaleX to -1 and
            // flipped to true, and the second restores 1 and false. Only the view's transform
            // changes. The bitmap is untouched, and the mirror reaches a save because
            // captureLayout draws views with their transforms.
            case R.id.fliper:
                this.titleText.setText("Flip");
                if (this.flipped) {
                    photoView.setScaleX(1.0f);
                    this.flipped = false;
                } else {
                    photoView.setScaleX(-1.0f);
                    this.flipped = true;
                }
                break;
            // The only case that shows effectList and the only one that touches shapeList; it also
            // hides every category list. titleText is set twice in a row, so the second text is
            // the one left showing.
            case R.id.iceffcts:
                this.titleText.setText("Effect");
                this.titleText.setText("Chance Blender");
                this.textList.setVisibility(View.GONE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.shapeList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.VISIBLE);
                break;
            // Shows the animal sticker list. Like every category case, it writes all list
            // visibilities outright rather than hiding just the previous one. The outcome
            // therefore does not depend on which list was showing before the tap.
            case R.id.ic_animals:
                this.titleText.setText("Animal Sticker");
                this.animalList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows bracesList, whose adapter holds the braces and thumbbraces images. The
            // remaining lines hide the other category lists and effectList.
            case R.id.ic_braces:
                this.titleText.setText("Braces");
                this.bracesList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows colorTextList, loaded from colourtexts. Its title, Text, is the same one
            // ic_texts sets for textList, so the header alone does not tell the two lists apart.
            case R.id.ic_colortext:
                this.titleText.setText("Text");
                this.colorFrameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.VISIBLE);
                this.crownList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows colorFrameList under the title Love Frames. frameList, loaded from frames
            // rather than colourframes, is a separate list; it is hidden here and shown by
            // ic_frames.
            case R.id.ic_colorframes:
                this.titleText.setText("Love Frames");
                this.colorFrameList.setVisibility(View.VISIBLE);
                this.animalList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // crownList holds images from the crown folder. crownsList, from the crowns folder, is
            // a different list with its own adapter and its own button, ic_crowns.
            case R.id.ic_crown:
                this.titleText.setText("Crown");
                this.crownList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // The mirror of ic_crown: crownsList becomes visible and crownList is hidden, under
            // the title Beauty Crowns.
            case R.id.ic_crowns:
                this.titleText.setText("Beauty Crowns");
                this.crownList.setVisibility(View.GONE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.VISIBLE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows cutesList, loaded from the cutes and thumbcutes folders and backed by
            // CuteAdapter.
            case R.id.ic_cutes:
                this.titleText.setText("Cutes");
                this.cutesList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows earringsList, loaded from the earrings folders; the title set here is Ear
            // Rings.
            case R.id.ic_earrings:
                this.titleText.setText("Ear Rings");
                this.earringsList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows eyeList, from the eyes folder. It is a different list from both eyeshadowList
            // and eyeSparkleList.
            case R.id.ic_eye:
                this.titleText.setText("Eye");
                this.eyeList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows eyebrowList, backed by EyebrowAdapter. newEyebrowList, backed by
            // EyebrowAdapter2, is hidden here and has its own case, ic_neweyebrow.
            case R.id.ic_eyebrow:
                this.titleText.setText("Eye Brows");
                this.eyebrowList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows eyelashList from the eyelashes folder. newEyelashList is separate and is shown
            // only by ic_neweyelashes.
            case R.id.ic_eyelashes:
                this.titleText.setText("Eye Lashes");
                this.eyelashList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows eyeshadowList, from eyeshadows and thumbeyeshadows, under the title Eye
            // Shadow.
            case R.id.ic_eyeshadows:
                this.titleText.setText("Eye Shadow");
                this.eyeshadowList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows eyeSparkleList, loaded from eyesparkles. sparkleList, loaded from sparkles and
            // shown by ic_sparkles, is a different list, even though that case's title,
            // EyeSparkel, reads almost the same.
            case R.id.ic_eyesparkels:
                this.titleText.setText("Eye Sparkel");
                this.eyeSparkleList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows frameList, the FrameAdapter list from the frames folder; colorFrameList is
            // hidden here.
            case R.id.ic_frames:
                this.titleText.setText("Frames");
                this.colorFrameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.VISIBLE);
                this.bracesList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows glassesList, from the glasses folder and GlassesAdapter.
            case R.id.ic_glasses:
                this.titleText.setText("Glasses");
                this.glassesList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows hairList, from the hair and thumbhair folders.
            case R.id.ic_hair:
                this.titleText.setText("Hair");
                this.hairList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows hatManList, from hatmans, under the plain title Hat. hatWomanList, from
            // hatwomans, is hidden and has its own case.
            case R.id.ic_hatman:
                this.titleText.setText("Hat");
                this.hatManList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows hatWomanList under the title Woman Hat, hiding hatManList.
            case R.id.ic_hatwoman:
                this.titleText.setText("Woman Hat");
                this.hatWomanList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows heartsList, from the hearts folder and HeartsAdapter.
            case R.id.ic_hearts:
                this.titleText.setText("Hearts");
                this.heartsList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows jewelryList, loaded from jewerly with thumbnails from jthumbewerly. The view
            // id and title keep the jewerly spelling as written.
            case R.id.ic_jewerly:
                this.titleText.setText("Jewerly");
                this.jewelryList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows lipsList, from lips and thumblips.
            case R.id.ic_lips:
                this.titleText.setText("Lips");
                this.lipsList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows newEyebrowList, backed by EyebrowAdapter2, under the title EyeBrow;
            // eyebrowList is hidden here.
            case R.id.ic_neweyebrow:
                this.titleText.setText("EyeBrow");
                this.newEyebrowList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows newEyelashList, backed by EyelashAdapter2, under the title EyeLashes;
            // eyelashList is hidden here.
            case R.id.ic_neweyelashes:
                this.titleText.setText("EyeLashes");
                this.newEyelashList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows sparkleList, from the sparkles folder. eyeSparkleList, which ic_eyesparkels
            // shows, is hidden.
            case R.id.ic_sparkles:
                this.titleText.setText("EyeSparkel");
                this.sparkleList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows stickerList, from stickers and thumbstickers.
            case R.id.ic_sticker:
                this.titleText.setText("Sticker");
                this.stickerList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.textList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;
            // Shows textList, the TextAdapter list from the texts folder, under the same Text
            // title that ic_colortext uses.
            case R.id.ic_texts:
                this.titleText.setText("Text");
                this.textList.setVisibility(View.VISIBLE);
                this.colorFrameList.setVisibility(View.GONE);
                this.frameList.setVisibility(View.GONE);
                this.animalList.setVisibility(View.GONE);
                this.colorTextList.setVisibility(View.GONE);
                this.bracesList.setVisibility(View.GONE);
                this.crownsList.setVisibility(View.GONE);
                this.crownList.setVisibility(View.GONE);
                this.cutesList.setVisibility(View.GONE);
                this.earringsList.setVisibility(View.GONE);
                this.eyebrowList.setVisibility(View.GONE);
                this.eyelashList.setVisibility(View.GONE);
                this.hatWomanList.setVisibility(View.GONE);
                this.heartsList.setVisibility(View.GONE);
                this.eyeList.setVisibility(View.GONE);
                this.eyeshadowList.setVisibility(View.GONE);
                this.eyeSparkleList.setVisibility(View.GONE);
                this.glassesList.setVisibility(View.GONE);
                this.hairList.setVisibility(View.GONE);
                this.hatManList.setVisibility(View.GONE);
                this.jewelryList.setVisibility(View.GONE);
                this.lipsList.setVisibility(View.GONE);
                this.newEyebrowList.setVisibility(View.GONE);
                this.newEyelashList.setVisibility(View.GONE);
                this.sparkleList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                break;

            // Opens TextActivity with no extras, after a short toast. Like the filter case, it
            // leaves this activity running underneath.
            case R.id.ictextviews:
                Toast.makeText(this, "Edit TExt", Toast.LENGTH_SHORT).show();
                intent = new Intent(getApplicationContext(), TextActivity.class);
                startActivity(intent);
                break;
            // Rotates photoView 90 degrees clockwise per tap around its pivot, which defaults to
            // the view's centre. Traced: rotation 0 gives setRotation(90) and then rotation 90;
            // the next tap gives 180; the fourth gives 360, which looks like no rotation. Only the
            // view transform changes, as with flipping.
            case R.id.rotet:
                this.titleText.setText("Rotation");
                // Passes the new total, rotation plus 90, computed before the field itself is
                // increased on the next line. After the case, the field and the view's rotation
                // hold the same value.
                photoView.setRotation(this.rotation + 90);
                this.rotation += 90;
                break;
            // Saving runs in a fixed order: leave edit mode, capture and write the image, then
            // either show the ad or open the gallery screen.
            case R.id.savephoto:
                Toast.makeText(this, "Photo Save To Gallery", Toast.LENGTH_SHORT).show();
                // setInEdit(false) runs before the capture, so these views are drawn in their
                // non-edit state in the saved image. The null checks cover the case where those
                // static fields were never set.
                if (stickerView != null) {
                    stickerView.setInEdit(false);
                }
                if (customTextView != null) {
                    customTextView.setInEdit(false);
                }

                // Runs on the calling thread: capture, PNG encoding and file write all finish
                // before the ad check below.
                this.savedFile = saveEditedPhoto();
                // interstitialAd is assigned in onCreate, so this branch relies on onCreate having
                // run. When isLoaded() is true, this method starts nothing else. The gallery screen
                // is then opened from the listener's onAdClosed callback instead.
                if (this.interstitialAd.isLoaded()) {
                    // show displays the ad over this screen. The break leaves the switch so the
                    // gallery screen is not started here as well as from onAdClosed.
                    this.interstitialAd.show();
                    break;
                }
                // Direct path when no ad is ready, for instance when loading failed or has not
                // finished yet. galarysaveActivity then opens immediately.
                intent = new Intent(this, galarysaveActivity.class);
                startActivity(intent);
                break;
            // Any other id changes nothing in the switch, but the back-button step after it still
            // runs.
            default:
                break;
        }
        // Runs after every case, including default and ic_back, and gives backButton a new
        // listener each time. From then on, back taps call finish directly instead of passing
        // through onClick.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditphotoActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing FLAG_FULLSCREEN as both value and mask turns only that flag on and leaves every
        // other window flag as it was.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // activity_editphoto must contain every id looked up in initViews and here. A missing id
        // makes findViewById return null, and the first use of that field throws
        // NullPointerException.
        setContentView(R.layout.activity_editphoto);
        // Hides the support action bar so the layout fills the full-screen window requested above.
        getSupportActionBar().hide();

        // Starts the Mobile Ads SDK with the app_id string resource before any ad request is
        // built.
        MobileAds.initialize(this, getString(R.string.app_id));
        this.adView = (AdView) findViewById(R.id.adView);
        // The banner is requested once; this class makes no later request for it.
        this.adView.loadAd(new AdRequest.Builder().build());

        this.interstitialAd = new InterstitialAd(this);
        // The interstitial's ad unit comes from the i3 string resource. Loading starts here and
        // completes asynchronously, so isLoaded can still be false for a save made soon after
        // opening the screen.
        this.interstitialAd.setAdUnitId(getString(R.string.i3));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed does work; the other callbacks are empty. A failed load is therefore
        // silent: isLoaded stays false, which sends saves down the direct gallery path.
        this.interstitialAd.setAdListener(new AdListener() {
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
                // Inside onAdClosed, a fresh request is made on the same object before the gallery
                // screen starts. That way a later save can take the first branch again.
                EditphotoActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                // EditphotoActivity.this is needed here because plain this inside the AdListener
                // refers to the listener, not the activity.
                Intent intent = new Intent(EditphotoActivity.this, galarysaveActivity.class);
                EditphotoActivity.this.startActivity(intent);
            }
        });
        // initViews runs after the ad setup and before any listener below, since touchFrame and
        // all the buttons are null until it returns.
        initViews();
        // Any touch on touchFrame takes the sticker and text views out of edit mode. Returning
        // false leaves the event unconsumed, so the frame's own touch handling still runs after
        // this side effect.
        touchFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (EditphotoActivity.stickerView != null) {
                    EditphotoActivity.stickerView.setInEdit(false);
                }
                if (EditphotoActivity.customTextView != null) {
                    EditphotoActivity.customTextView.setInEdit(false);
                }
                return false;
            }
        });
        // Each registration sends that button's taps to onClick, which picks its case by view id
        // alone, so the order of these calls does not matter.
        this.editTextButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        this.effectsButton.setOnClickListener(this);
        this.rotateButton.setOnClickListener(this);
        this.flipButton.setOnClickListener(this);
        this.colorFramesButton.setOnClickListener(this);
        this.framesButton.setOnClickListener(this);
        this.animalsButton.setOnClickListener(this);
        this.bracesButton.setOnClickListener(this);
        this.crownButton.setOnClickListener(this);
        this.crownsButton.setOnClickListener(this);
        this.cutesButton.setOnClickListener(this);
        this.earringsButton.setOnClickListener(this);
        this.eyebrowButton.setOnClickListener(this);
        this.eyelashesButton.setOnClickListener(this);
        this.eyeButton.setOnClickListener(this);
        this.eyeshadowsButton.setOnClickListener(this);
        this.eyeSparklesButton.setOnClickListener(this);
        this.glassesButton.setOnClickListener(this);
        this.hairButton.setOnClickListener(this);
        this.hatManButton.setOnClickListener(this);
        this.hatWomanButton.setOnClickListener(this);
        this.heartsButton.setOnClickListener(this);
        this.jewelryButton.setOnClickListener(this);
        this.lipsButton.setOnClickListener(this);
        this.newEyebrowButton.setOnClickListener(this);
        this.newEyelashesButton.setOnClickListener(this);
        this.sparklesButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.textsButton.setOnClickListener(this);
        this.colorTextButton.setOnClickListener(this);
    }
}
