package com.solrito.commentsoldkit.modules.checkout;

import android.support.v7.app.AppCompatActivity;

public class CheckoutActivity extends AppCompatActivity {
}
