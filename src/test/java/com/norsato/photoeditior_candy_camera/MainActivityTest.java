/*
 * Drives MainActivity through its permission request, its start dialog, the gallery and camera
 * paths into the crop and the editor, and its more, rate and share buttons. Permission replies are
 * fed in by answer, which completes the activity that the request started. The crop runs as a real
 * UCropActivity whose result is handed back through onActivityResult. assertColorNear and near are
 * the colour check that the other test classes also call.
 */
package com.norsato.photoeditior_candy_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.norsato.photoeditior_candy_camera.MyCreation.MyCreationActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void grantedPermissionsBindTheButtonsAndStartOffersTheSources() {
        MainActivity main = Flow.startMain();
        main.findViewById(R.id.btn_start).performClick();
        // Flow.startMain grants the three permissions first, so the start button opens the source
        // dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Choose From Gallery", shadow.getItems()[0]);
        assertEquals("Take Photo", shadow.getItems()[1]);

        // A click on index 2, past the two source items, must close the dialog and start nothing;
        // idling the main looper runs work the click posted before the checks.
        shadow.clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionsAreAskedForAgainWhileTheSystemStillAsks() {
        // Built without Flow.startMain, so nothing is granted and setup leads to a permission
        // request under code 100.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(100, first.requestCode);
        main.findViewById(R.id.btn_start).performClick();
        // Until the permissions are answered the start button shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The system's answer: the camera refused, and it may be asked for again.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Results follow the request's order; the third entry is the camera, as the check on
        // requestedPermissions[2] confirms.
        answer(main, first, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest again = shadow.getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(100, again.requestCode);
        assertEquals(Manifest.permission.CAMERA, again.requestedPermissions[2]);

        // Refused for good: no request follows.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answer(main, again, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // With the rationale off no new request is made, so the last request is still the same
        // object.
        assertSame(again, shadow.getLastRequestedPermission());

        // On API 33 and later the system refuses both storage permissions unasked; the camera is
        // enough there.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(main, shadowOf(main).getLastRequestedPermission(),
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        main.findViewById(R.id.btn_start).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** The system's answer to a permission request, in the request's order. */
    static void answer(MainActivity main, ShadowActivity.PermissionsRequest request, int... results) {
        ShadowActivity shadow = shadowOf(main);
        // The request appears as a started-for-result intent; answering it with the permission
        // names and results, where each result pairs with the name at the same index, is how the
        // activity gets the reply.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void galleryPickIsCroppedSquareAndOpensTheEditor() throws Exception {
        MainActivity main = Flow.startMain();
        main.findViewById(R.id.btn_start).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Clearing keeps the pick intent from being read later as the next started activity.
        shadowOf(main).clearNextStartedActivities();

        // A cancelled pick comes back with no data and changes nothing.
        main.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The picture is 2000 by 1600, LEFT up to x 1000 and RIGHT after it.
        Flow.pickAndCrop(main, Flow.makePicture("large.png", 2000, 1600));
        assertNotNull(MainActivity.croppedBitmap);
        Bitmap crop = BitmapFactory.decodeFile(MainActivity.croppedUri.getPath());
        // The crop comes out as a 1440 by 1440 square, the size the editor then shows.
        assertEquals(1440, crop.getWidth());
        assertEquals(1440, crop.getHeight());
        // The centred square holds both halves of the picture.
        assertColorNear(Flow.LEFT, crop.getPixel(100, 720));
        // Pixels 100 in from each side on the middle row, 720, must carry the two different
        // halves.
        assertColorNear(Flow.RIGHT, crop.getPixel(1340, 720));

        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditphotoActivity.class.getName(), edit.getComponent().getClassName());
        Robolectric.buildActivity(EditphotoActivity.class, edit).setup();
        Bitmap shown = ((BitmapDrawable) EditphotoActivity.photoView.getDrawable()).getBitmap();
        assertEquals(1440, shown.getWidth());
        assertEquals(1440, shown.getHeight());
    }

    @Test
    public void cameraPhotoIsStoredAndCropped() throws Exception {
        MainActivity main = Flow.startMain();
        Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Flow.LEFT);
        // The result under request code 12 carries a 160 by 120 LEFT-filled thumbnail in the data
        // extra.
        main.onActivityResult(12, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop's source must be a content URI, so the thumbnail is stored before cropping.
        assertEquals("content", ((Uri) crop.getParcelableExtra("com.yalantis.ucrop.source")).getScheme());
        shadowOf(main).clearNextStartedActivities();
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).create().get());
        main.onActivityResult(UCrop.REQUEST_CROP, cropper.getResultCode(), cropper.getResultIntent());

        Bitmap square = BitmapFactory.decodeFile(MainActivity.croppedUri.getPath());
        // The square's side is 120, the thumbnail's shorter side; (60, 60) is its centre.
        assertEquals(120, square.getWidth());
        assertEquals(120, square.getHeight());
        assertColorNear(Flow.LEFT, square.getPixel(60, 60));
        assertEquals(EditphotoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreRateAndShareStartTheirIntents() {
        MainActivity main = Flow.startMain();
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.btn_more).performClick();
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More opens a view intent on the store's developer page, built from the consol_name
        // string.
        assertEquals("https://play.google.com/store/apps/developer?id=" + main.getString(R.string.consol_name),
                more.getData().toString());

        main.findViewById(R.id.btn_rate).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Rate goes through a chooser whose wrapped send intent holds the store link for the
        // package_name app in its text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + main.getString(R.string.package_name)));

        main.findViewById(R.id.btn_share).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    static void assertColorNear(int expected, int actual) {
        // The message shows both colours as eight hex digits, alpha included.
        assertTrue(String.format("expected %08x, got %08x", expected, actual), near(expected, actual, 12));
    }

    /** Each of red, green and blue differs by less than the tolerance. */
    static boolean near(int expected, int actual, int tolerance) {
        // Each channel is shifted down and masked to 0 to 255, and alpha, the top byte, is not
        // compared. The difference must be below the tolerance: with 12, expected (55, 225, 225)
        // against (60, 220, 236) gives 5, 5 and 11 and passes, while a gap of 12 fails.
        return Math.abs((expected >> 16 & 0xff) - (actual >> 16 & 0xff)) < tolerance
                && Math.abs((expected >> 8 & 0xff) - (actual >> 8 & 0xff)) < tolerance
                && Math.abs((expected & 0xff) - (actual & 0xff)) < tolerance;
    }
}
