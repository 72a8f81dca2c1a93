/*
 * Base for the app's screens. onCreate takes the shared session and builds an ErrorDialog, and
 * onDestroy dismisses that dialog and hides its progress before the activity goes. Screens with a
 * navigation drawer get back handling that closes an open drawer first, plus a navigation listener
 * that only closes the drawer. setupViews wires the logout, progress, back and profile text views
 * to their listeners. Subclasses must call super.onCreate before they use session or errorDialog.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.session.SessionPrefs;
import app.lms.core.dialogs.ErrorDialog;
import app.listeners.HelpNavListener;
import app.listeners.LogoutListener;
import app.listeners.ProfileClickListener;
import app.listeners.TransNavListener;

import com.google.android.material.navigation.NavigationView;

import lms.ptcll.ptcllmsapp.AppController;
import lms.ptcll.ptcllmsapp.R;

public class BaseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public TextView logoutView, backView, profileView, progressView;
    public Context context;
    public SessionPrefs session;

    public ErrorDialog errorDialog;

    /**
     * Ignores which item was chosen: every selection closes the drawer and returns true to report
     * the event handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Closes an open drawer instead of leaving the screen. If the layout has no drawer_layout, the
     * resulting exception is only logged and nothing else happens; subclasses without a drawer,
     * such as AssmntActivity, call finish after this.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        try {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        } catch (Exception testException) {
            Log.d("BaseActivity_test", "onBackPressed: " + testException);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        session = AppController.getInstance().getSession();
        errorDialog = new ErrorDialog(this);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the dialog and its progress are not left attached to a
        // destroyed window.
        errorDialog.dismiss();
        errorDialog.hideProgress();
        super.onDestroy();
    }

    /**
     * Must be called after setContentView, because it looks up the four views in the inflated
     * layout; each listener receives this activity, and the given context is kept in a public
     * field.
     */
    public void setupViews(Context context) {
        logoutView = findViewById(R.id.logout);
        backView = findViewById(R.id.back);
        profileView = findViewById(R.id.profile_);
        progressView = findViewById(R.id.progress_);

        this.context = context;
        logoutView.setOnClickListener(new LogoutListener(this));
        progressView.setOnClickListener(new TransNavListener(this));
        backView.setOnClickListener(new HelpNavListener(this));
        profileView.setOnClickListener(new ProfileClickListener(this));
    }
}
