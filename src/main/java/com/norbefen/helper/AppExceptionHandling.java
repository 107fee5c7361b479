/*
 * Builds and shows alert dialogs whose button clicks are passed to a DialogClickListener or
 * OptionDialogClickListener. The constructor chosen sets the button pair, and a show method then
 * adds the title, message, view or choice list, creates the dialog and shows it. Each button falls
 * back to dismissing the dialog when no listener is given. Error codes map to fixed message text.
 */
package com.norbefen.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.listener.DialogClickListener;
import com.norbefen.listener.OptionDialogClickListener;
import com.norbefen.offlinekeyboard.Constants;

public class AppExceptionHandling {
    private Context context;
    /**
     * A single builder is reused by every show method on this instance. Anything an earlier call
     * set, such as a title, view or choice list, stays on it for later dialogs.
     */
    private AlertDialog.Builder builder;
    /**
     * Assigned only when a show method creates a dialog. The listener-less button fallbacks
     * dismiss whichever dialog was created most recently.
     */
    private Dialog alertDialog;
    private final int Error_1 = 1;
    private DialogClickListener clickListener = null;
    private OptionDialogClickListener optionClickListener = null;

    /**
     * Sets up a Rate Us / Exit dialog. With a null listener, both buttons just close the dialog.
     */
    public AppExceptionHandling(Context context, DialogClickListener clickListener) {
        this.context = context;
        this.builder = new AlertDialog.Builder(this.context);
        this.clickListener = clickListener;
        builder.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface m_dialog, int m_which) {
               if(clickListener !=null ) clickListener.rateUsClick();
               else alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface m_dialog, int m_which) {
                if(clickListener !=null ) clickListener.cancelClick();
                else alertDialog.dismiss();
            }
        });
    }

    /**
     * Sets up the OK / Cancel pair used with showAlarmOptionDialog, whose choice-list taps also go
     * to optionClickListener.
     */
    public AppExceptionHandling(Context context, OptionDialogClickListener optionClickListener) {
        this.context = context;
        this.builder = new AlertDialog.Builder(this.context);
        this.optionClickListener = optionClickListener;
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface m_dialog, int m_which) {
               if(optionClickListener !=null ) optionClickListener.okClick();
               else alertDialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface m_dialog, int m_which) {
                if(optionClickListener !=null ) optionClickListener.cancelClick();
                else alertDialog.dismiss();
            }
        });
    }

    /**
     * The positive label is the system OK text, or R.string.save when isSaveBtn is true. The
     * Cancel button is added only when isCancelShow is true; otherwise the dialog has a single
     * button.
     */
    public AppExceptionHandling(Context context, boolean isSaveBtn, DialogClickListener clickListener, boolean isCancelShow) {
        this.context = context;
        this.builder = new AlertDialog.Builder(this.context);
        this.clickListener = clickListener;

        String okLabel = context.getString(android.R.string.ok);
        if(isSaveBtn) okLabel = context.getString(R.string.save);
        builder.setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface m_dialog, int m_which) {
                if(clickListener !=null ) clickListener.okClick();
                else alertDialog.dismiss();
            }
        });
        if(isCancelShow) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface m_dialog, int m_which) {
                    if (clickListener != null) clickListener.cancelClick();
                    else alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Preselects ON (index 0) when isON is true and OFF (index 1) otherwise, so isON=false shows
     * OFF checked. A tap on a choice reports its index through optionSelect without closing the
     * dialog. setCancelable(false) blocks the back key and outside taps, so the dialog closes only
     * through its buttons.
     */
    public void showAlarmOptionDialog(boolean isON) {
        builder.setTitle(Constants.notifDialogTitle);

        String[] type = { "ON", "OFF"};
        int checkedItem = 1;
        if(isON) checkedItem = 0;
        builder.setCancelable(false);

        builder.setSingleChoiceItems(type, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The choice list calls optionSelect only on optionClickListener. A dialog built
                // with the other constructors reports nothing on a choice tap.
                if(optionClickListener !=null ) optionClickListener.optionSelect(which);
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showDisclaimerMessage(View view, String title) {
        builder.setTitle(title);
        builder.setView(view);
        // Replaces whatever positive button the constructor set with a plain OK. Its null listener
        // just closes the dialog.
        builder.setPositiveButton("OK", null);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showMessage(String message) {
        // Only the message is set, so a title left by an earlier show call on this instance still
        // appears.
        builder.setMessage(message);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showErrorMessage(int errorCode) {
        String message = getErrorMessage(errorCode);
        builder.setTitle("Alert");
        builder.setMessage(message);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showEmptyDataDialog(String message){
        builder.setTitle("No Data found!");
        builder.setMessage(message);

        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showAlertDialog(String title, String message){
        builder.setTitle(title);
        builder.setMessage(message);

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only code 1 (Error_1) maps to text. Any other code yields an empty string, and
     * showErrorMessage then shows an "Alert" dialog with no message.
     */
    public String getErrorMessage(int errorCode) {
        String error ="";
        switch(errorCode){
            case Error_1:
                error = "Error getting videos list, please try again.";
                break;
        }
        return error;
    }

}
