// Stand-in for the support library's LinearLayoutManager: only records the orientation that
// the stand-in RecyclerView lays its items out in.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final int orientation;

    /** reverseLayout is not supported; callers pass false. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        // reverseLayout is ignored; the support library lays items out from the end when it is
        // true.
        this.orientation = orientation;
    }

    int getOrientation() {
        return orientation;
    }
}
