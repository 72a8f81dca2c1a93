/*
 * Adapts Retrofit's Callback to two single-method handlers, so each half can be a lambda or a
 * separate class.
 */
package app.network.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a request's answer to a success handler and its failure to a failure handler.
 */
public class SplitCallback<T> implements Callback<T> {

    public interface SuccessHandler {
        void onSuccess(Call call, Response resp);
    }

    public interface FailureHandler {
        void onFailure(Call call, Throwable t);
    }

    public final SuccessHandler successHandler;
    public final FailureHandler failureHandler;

    public SplitCallback(SuccessHandler successHandler, FailureHandler failureHandler) {
        this.successHandler = successHandler;
        this.failureHandler = failureHandler;
    }

    /**
     * Retrofit calls onResponse for every HTTP answer, 4xx and 5xx included, so the success
     * handler must check isSuccessful itself.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        successHandler.onSuccess(call, response);
    }

    /**
     * Only transport failures and errors while building the request or reading the response reach
     * this method.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failureHandler.onFailure(call, t);
    }
}
