/*
 * Click handler that opens the given DrawerLayout's drawer from the start edge, which is the left
 * edge in left-to-right layouts and the right edge in right-to-left layouts.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Opens the navigation drawer.
 */
public final class DrawerToggleListener implements View.OnClickListener {

    public final DrawerLayout drawer;

    public DrawerToggleListener(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View v) {
        drawer.openDrawer(GravityCompat.START);
    }
}
