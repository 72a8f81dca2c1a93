package app.lms.core.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import app.main.core.dialogs.ActivityErrorDialog;

/**
 * The error dialog of BaseActivity; its message view and dialog go by several names.
 */
public class ErrorDialog extends ActivityErrorDialog {

    /**
     * These are aliases: all of them refer to errorText and errorMessageDialog, the same single
     * view and dialog.
     */
    public final TextView messageView, messageText;
    public final Dialog dialog, messageDialog;

    public ErrorDialog(Activity activity) {
        super(activity);
        messageView = messageText = errorText;
        dialog = messageDialog = errorMessageDialog;
    }

    // Once the message shows, the request is over
    public void afterShow() {
        hideProgress();
    }

    public void dismiss() {
        // Dismisses only the message dialog; the progress dialog needs hideProgress.
        dialog.dismiss();
    }
}
