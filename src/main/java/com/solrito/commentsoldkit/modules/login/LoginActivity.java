package com.solrito.commentsoldkit.modules.login;

import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.login.widget.LoginButton;

public class LoginActivity extends AppCompatActivity {
    EditText emailTextField;
    EditText passwordTextField;
    Button emailLoginButton;
    Button forgotPasswordButton;
    LoginButton facebookLoginButton;
    FrameLayout facebookFrame;
    ProgressBar progressBar;

    void emailLoginPressed() {
    }

    void forgotPasswordPressed() {
    }

    void facebookLoginPressed() {
    }
}
