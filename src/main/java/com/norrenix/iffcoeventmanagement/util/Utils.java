/*
 * Keeps one lazily made Utils whose showDialog pops a plain message box with an OK button.
 */
package com.norrenix.iffcoeventmanagement.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class Utils {
    private static Utils utils = null;

    public static Utils getInstance() {
        if (utils == null) {
            utils = new Utils();
        }
        return utils;
    }

    /**
     * Shows the message in a dialog with an OK button.
     */
    public void showDialog(Context context, String message) {
        // A null button listener means OK only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
