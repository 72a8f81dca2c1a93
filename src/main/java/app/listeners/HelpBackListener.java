package app.listeners;

import android.view.View;

import lms.ptcll.ptcllmsapp.activities.HelpActivity;

/**
 * A handler for tap on the help screen's "Back" button.
 */
public final class HelpBackListener implements View.OnClickListener {

    public final HelpActivity activity;

    public HelpBackListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Behaves like the system Back: it returns to whichever screen opened help.
        activity.finish();
    }
}
