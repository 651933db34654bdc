package com.solrito.commentsoldkit.modules.shipping;

import android.support.v7.app.AppCompatActivity;

public class ShippingActivity extends AppCompatActivity {
}
