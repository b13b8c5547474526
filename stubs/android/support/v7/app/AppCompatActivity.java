// Stand-in for the support library's AppCompatActivity: a plain framework Activity whose
// "support" action bar is simply the framework ActionBar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * This stub has no AppCompat theme check, whereas the support library throws without an AppCompat
 * theme.
 */
public class AppCompatActivity extends Activity {

    /** The framework action bar of this activity (null if the theme has none). */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
