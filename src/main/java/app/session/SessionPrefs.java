/*
 * Reads the session values from the private "sec_app" preferences, each getter falling back to a
 * default when its key is absent, and writes the current time there. The image URI instead goes to
 * the default shared preferences, which these getters never read.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Access to the session data kept in shared preferences.
 */

public class SessionPrefs {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SessionPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(
                "sec_app",
                Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs.getString("TOKEN", "");
    }



    public String getCourseId() {
        return prefs.getString("COURSEID", "");
    }



    public String getModuleId() {
        return prefs.getString("MODULEID", "");
    }


    public int getEmployeeId(){
        // The employee id is stored as an int under the key "0", and 0 is returned when it is
        // absent.
        return prefs.getInt(String.valueOf(0),0);
    }



    public void saveCurrentTime(long time){
        editor = prefs.edit();
        editor.putLong("curretime", time);
        editor.apply();
    }

    // The picture is kept where MainActivity reads it back
    public void saveImage(String uri) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("image", uri).apply();
    }

}
