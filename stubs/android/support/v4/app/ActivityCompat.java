// Stand-in for the support library's ActivityCompat: forwards to the framework's
// Activity.requestPermissions (API 23+), whose answer arrives in onRequestPermissionsResult.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    private ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // This stub always calls the framework method, which the support library avoids below API
        // 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
