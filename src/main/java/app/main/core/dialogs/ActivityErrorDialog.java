/*
 * Wraps a MessageDialog as an activity's error dialog, exposes its text view and its dialog, and
 * offers one call to dismiss the progress dialog.
 */
package app.main.core.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import app.dialog.MessageDialog;

/**
 * An activity's error message dialog, and the progress dialog shown while a request runs.
 */
public class ActivityErrorDialog {

    /**
     * The field is static, so every instance shares it; it stays null until code outside this
     * class sets it.
     */
    public static ProgressDialog progressDialog;

    public final Context context;
    public final TextView errorText;
    public final Dialog errorMessageDialog;

    public ActivityErrorDialog(Activity activity) {
        context = activity;
        MessageDialog message = new MessageDialog(activity);
        errorText = message.messageText;
        errorMessageDialog = message.dialog;
    }

    /**
     * Does nothing while the field is null.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
