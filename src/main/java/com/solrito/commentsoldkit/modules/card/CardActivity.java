package com.solrito.commentsoldkit.modules.card;

import android.support.v7.app.AppCompatActivity;

public class CardActivity extends AppCompatActivity {
}
