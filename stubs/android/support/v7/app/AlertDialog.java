// Stand-in for the support library's AlertDialog: its Builder is the framework
// android.app.AlertDialog.Builder, so dialogs are ordinary framework alert dialogs.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    private AlertDialog() {
    }

    /**
     * Here create() gives a framework AlertDialog, not the support library's own AlertDialog
     * class.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
