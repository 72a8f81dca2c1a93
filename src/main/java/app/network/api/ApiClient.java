package app.network.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the LMS server, with the app's own Gson converter.
 */
public class ApiClient {

    // The LMS server: this machine by default; tests point it at their own server
    public static String baseUrl = "http://127.0.0.1:8080/";

    /**
     * A new client is built on every call, so a changed baseUrl only affects clients built
     * afterwards.
     */
    public static Retrofit createRetrofit() {
        // Retrofit rejects a base URL that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                // Answers are handled on the main thread, as Retrofit does on an Android device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
