/*
 * Holds process-wide state as the Android application object. onCreate stores the instance in a
 * static field so any code can reach it through getInstance. It also creates the session
 * preferences and sets up empty shared maps and a list of multipart parts. getSession builds a
 * session lazily if none exists yet, so it never returns null.
 */
package lms.ptcll.ptcllmsapp;

import android.app.Application;

import app.session.SessionPrefs;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppController extends Application {

    public SessionPrefs session;

    public HashMap<Integer, HashMap<Integer, Boolean>> answerMap;
    public HashMap<Integer, String> labels, details;
    public List<MultipartBody.Part> entries;

    public static AppController instance;

    public static synchronized AppController getInstance(){
        return instance;
    }

    public SessionPrefs getSession(){
        if(session == null){
            session = new SessionPrefs(this);
        }
        return session;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        instance = this;
        session = new SessionPrefs(this);

        answerMap = new HashMap<>();
        labels = new HashMap<>();
        details = new HashMap<>();

        entries = new ArrayList<>();
    }
}
