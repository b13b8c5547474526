// Stand-in for the support library's MotionEventCompat: the framework MotionEvent already
// gives the masked action.
package android.support.v4.view;

import android.view.MotionEvent;

public class MotionEventCompat {

    private MotionEventCompat() {
    }

    /** The action without the pointer index bits, e.g. ACTION_POINTER_DOWN. */
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
