/*
 * Logs failed requests under the TransActivity tag and takes no other action. It holds no state,
 * so the single static instance can be shared.
 */
package app.listeners;

import android.util.Log;


import retrofit2.Call;

import app.network.api.SplitCallback;

/**
 * An errors logger.
 *
 * @see TransLoadThread
 */

public final class TransErrorLogger
        implements SplitCallback.FailureHandler {

    public static final TransErrorLogger instance =
            new TransErrorLogger();

    @Override
    public final void onFailure(Call call, Throwable t) {

        // Log the error
        Log.i("TransActivity",
                "Request error " + t.toString());
    }
}
