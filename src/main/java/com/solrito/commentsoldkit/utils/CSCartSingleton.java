/*
 * Keeps one lazily created instance whose injected API objects fetch the shopper's cart.
 * getNewCart makes a new request on every call and caches nothing. It hands the listener the cart
 * and its product count as amountLeft, or the error's localized message.
 */
package com.solrito.commentsoldkit.utils;

import android.content.Context;

import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSCart;

import javax.inject.Inject;

/**
 * Fetches the shopper's current cart from the API.
 */
public class CSCartSingleton {
    private static CSCartSingleton instance;

    @Inject
    CSService service;
    @Inject
    CSServiceManager serviceManager;

    public interface CartListener {
        void onCart(CSCart cart, int amountLeft);

        void onError(String message);
    }

    private CSCartSingleton(Context context) {
        ((CSApplication) context.getApplicationContext()).getCSAppComponent().inject(this);
    }

    /**
     * synchronized so two first calls cannot create two instances; the context is used only for
     * injection and is not stored.
     */
    public static synchronized CSCartSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new CSCartSingleton(context);
        }
        return instance;
    }

    public void getNewCart(final CartListener listener) {
        serviceManager.makeRequest(true, service.getCart(), new CSCallback<CSCart>() {
            @Override
            public void onSuccess(CSCart cart) {
                // amountLeft is the number of products, so a cart with 3 products reports 3;
                // getProducts must not be null.
                listener.onCart(cart, cart.getProducts().size());
            }

            @Override
            public void onError(Throwable error) {
                listener.onError(error.getLocalizedMessage());
            }
        });
    }
}
