/*
 * The events the screens report and the error lines CSServiceManager sends when logging is asked
 * for; FirebaseAnalyticsService is the implementation CSApplication installs.
 */
package com.solrito.commentsoldkit.logging;

import android.content.Context;

import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSProduct;

/**
 * Where the app's events and log lines go; CSLogger hands out the one in use.
 */
public interface CSLoggingService {
    void logError(String msg);

    void setUser(String deviceToken, String email);

    void logStartCheckoutEvent(Context context, CSCart order);

    void logAddToCartEvent(Context context, CSProduct productIn, String colorIn, String sizeIn);

    void logAddToWaitlistEvent(Context context, CSProduct productIn, String colorIn, String sizeIn);

    /**
     * CheckoutActivity calls it once per checkout reply, with the payment source it sent and
     * success set to whether the request succeeded.
     */
    void logPurchaseEvent(Context context, String method, CSCart order, boolean success);

    void logLogInEvent(Context context, String method, boolean success);

    void logSignUpEvent(Context context, String method, boolean success);
}
