package com.solrito.commentsoldkit.modules.password;

import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PasswordActivity extends AppCompatActivity {
    TextView welcomeText;
    EditText emailTextField;
    Button sendResetCodeButton;
    EditText resetCodeTextField;
    EditText passwordTextField;
    EditText passwordConfirmTextField;
    Button resetPasswordButton;
    ProgressBar progressBar;

    void sendResetCode() {
    }

    void resetPassword() {
    }
}
