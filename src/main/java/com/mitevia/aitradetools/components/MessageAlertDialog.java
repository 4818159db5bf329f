package com.mitevia.aitradetools.components;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A dialog that shows a message with OK and Cancel; either button closes it.
 */
public class MessageAlertDialog {
    private final AlertDialog dialog;
    private int cancelButtonVisibility = View.VISIBLE;

    public MessageAlertDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setPositiveButton("OK", null)
                .setNegativeButton("Cancel", null)
                .create();
    }

    public void setCancelButtonVisibility(int visibility) {
        cancelButtonVisibility = visibility;
    }

    public void showAlertMessage(String message) {
        dialog.setMessage(message);
        dialog.show();
        // The buttons exist only once the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(cancelButtonVisibility);
    }
}
