package com.solrito.commentsoldkit.modules.register;

import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;

public class RegisterActivity extends AppCompatActivity {
    TextView welcomeText;
    EditText nameTextField;
    EditText emailTextField;
    EditText passwordTextField;
    EditText passwordConfirmTextField;
    Button signUpButton;
    TextView orRegisterText;
    LoginButton facebookLoginButton;
    FrameLayout facebookFrame;
    ProgressBar progressBar;

    void signUpPressed() {
    }

    void facebookLoginPressed() {
    }
}
