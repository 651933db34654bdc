package com.solrito.commentsoldkit.utils;

import android.content.Context;

import com.solrito.commentsoldkit.entities.CSCart;

public class CSCartSingleton {
    public interface CartListener {
        void onCart(CSCart cart, int amountLeft);

        void onError(String message);
    }

    public static CSCartSingleton getInstance(Context context) {
        return new CSCartSingleton();
    }

    public void getNewCart(CartListener listener) {
    }
}
