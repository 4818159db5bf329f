/*
 * Shows an error dialog titled Oops whose OK button, on any screen but LoginActivity, logs the
 * user out. It clears the loginPrefs and sharedPrefName preferences, sets AppState's logging-out
 * flag and restarts the task at LoginActivity. On LoginActivity itself, OK only dismisses the
 * dialog.
 */
package com.mitevia.aitradetools.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.mitevia.aitradetools.AppState;
import com.mitevia.aitradetools.activities.LoginActivity;

public class UIUtils {
	
    /**
     * context must be an Activity for the dialog to have a window. If creating or showing it
     * throws, the catch below drops the error, and nothing is shown or logged.
     */
    public static void showMessageError(Context context, String msg) {
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
 		// set title
        
        alertDialogBuilder.setTitle("Oops");
        // set dialog message
        alertDialogBuilder
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    // outside the login screen, clear stored data and go back to login
					if (!(context instanceof LoginActivity)) {
                        SharedPreferences mySharedPreferences = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEditor = mySharedPreferences.edit();
                        myEditor.clear();
                        myEditor.apply();

                        // Clearing this file also removes the deviceid token stored by the
                        // Firebase services.
                        mySharedPreferences = context.getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
                        myEditor = mySharedPreferences.edit();
                        myEditor.clear();
                        myEditor.apply();

                        // Set before LoginActivity is started, so code reading the flag during its
                        // startup already sees it.
                        AppState.getSingleInstance().setLoggingOut(true);

                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // CLEAR_TASK with NEW_TASK discards every activity in the current task, so
                        // back cannot return to the previous screens. NEW_TASK also allows
                        // starting from a non-Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    // Reached in both branches. With setCancelable(false), back and outside
                    // touches are ignored, so this button is the only way to close the dialog.
                    dialog.dismiss();
                }
            });
			  try {
				  // create alert dialog
			        AlertDialog alertDialog = alertDialogBuilder.create();
		        // show it
		        alertDialog.show();
			 } catch (Exception e) {
			        // the dialog could not be shown; ignore
			 }
       
    }
}
