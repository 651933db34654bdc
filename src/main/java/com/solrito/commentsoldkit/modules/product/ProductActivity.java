package com.solrito.commentsoldkit.modules.product;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import ss.com.bannerslider.Slider;

public class ProductActivity extends AppCompatActivity {
    TextView productNameTextView;
    TextView productPriceTextView;
    TextView productDescriptionTextView;
    Button sizeSelectButton;
    Button colorSelectButton;
    Button addItemButton;
    ProgressBar progressBar;
    TextView toolbarTitle;
    Slider bannerSlider;
    Toolbar toolbar;
    ImageButton playbackButton;
    Button authorizeButton;
    TextView photoCount;

    void sizeButtonPressed() {
    }

    void colorButtonPressed() {
    }

    void addItemPressed() {
    }

    void playbackPressed() {
    }

    void preAuthPressed() {
    }
}
