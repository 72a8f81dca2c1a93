/*
 * Builds a plain dialog whose only content is one TextView padded by 48 pixels on each side, and
 * exposes both so that callers can set the text and show the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * A dialog that shows one message.
 */
public class MessageDialog {

    public final Dialog dialog;
    public final TextView messageText;

    public MessageDialog(Activity activity) {
        dialog = new Dialog(activity);
        messageText = new TextView(activity);
        messageText.setPadding(48, 48, 48, 48);
        dialog.setContentView(messageText);
    }
}
