/*
 * The two outcomes CSServiceManager delivers for a request: body or error.
 */
package com.solrito.commentsoldkit.api;

public interface CSCallback<T> {
    void onSuccess(T response);

    void onError(Throwable error);
}
