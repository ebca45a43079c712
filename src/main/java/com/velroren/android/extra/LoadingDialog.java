/*
 * Wraps one ProgressDialog. createDialog must run first, because showDialog, setMessage and
 * dismissDialog dereference the dialog field and throw NullPointerException while it is still
 * null.
 */
package com.velroren.android.extra;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private ProgressDialog dialog;
    private Context context;

    public LoadingDialog(Context context) {

        this.context = context;
    }

    /**
     * The isShowing checks here and in dismissDialog turn repeated show or dismiss calls into
     * no-ops.
     */
    public void showDialog() {

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setMessage(String message) {
        dialog.setMessage(message);

    }//setMessage()

    /**
     * Each call replaces the held dialog with a new one built from the stored context.
     */
    public void createDialog(boolean cancelable) {

        dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);

    }//createDialog()

    public void dismissDialog() {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }//dismissDialog()
}
