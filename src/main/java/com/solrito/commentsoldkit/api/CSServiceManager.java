/*
 * Wraps Retrofit's asynchronous enqueue so a screen sees just two outcomes through CSCallback;
 * with the client from CSAppModule both run on the main thread. HTTP errors are routed into
 * onFailure, so the optional logging covers them as well as network failures.
 */
package com.solrito.commentsoldkit.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.logging.CSLogger;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call and hands its body to onSuccess; an HTTP error reaches onError with the API's
 * message.
 */
@Singleton
public class CSServiceManager {

    @Inject
    CSServiceManager() {
    }

    public <T> void makeRequest(final boolean logError, Call<T> call, final CSCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // A 2xx with no body also falls through; it has no error body, so the read below
                // throws, is caught, and onError gets "Request failed (200)".
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                    return;
                }
                String message = "Request failed (" + response.code() + ")";
                try {
                    // Gson reads the error body as CSStatus; a 404 whose body is {"message":"Not
                    // found"} reaches onError as "Not found", while an HTML page throws and leaves
                    // "Request failed (404)".
                    CSStatus status = new Gson().fromJson(response.errorBody().charStream(), CSStatus.class);
                    if (status != null && status.getMessage() != null) {
                        message = status.getMessage();
                    }
                } catch (RuntimeException ignored) {
                    // not the API's JSON: the generic message stays
                }
                onFailure(call, new Exception(message));
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable error) {
                if (logError) {
                    CSLogger.getInstance().logError(String.valueOf(error.getLocalizedMessage()));
                }
                callback.onError(error);
            }
        });
    }
}
