/*
 * Runs a two-step password reset. sendResetCode checks the email and asks for a reset code.
 * resetPassword checks the email, the code, the new password and its confirmation, then posts the
 * reset. Both go through send, which shows the spinner and passes the API's answer or error to
 * showMessage, which hides the spinner and toasts. Only the second step closes the screen on
 * success, so after the first step the user can stay and enter the code.
 */
package com.solrito.commentsoldkit.modules.password;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSStatus;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Password reset: the API mails a code for the email, then takes the code with the new password.
 */
public class PasswordActivity extends AppCompatActivity {
    TextView welcomeText;
    EditText emailTextField;
    Button sendResetCodeButton;
    EditText resetCodeTextField;
    EditText passwordTextField;
    EditText passwordConfirmTextField;
    Button resetPasswordButton;
    ProgressBar progressBar;

    @Inject
    CSService service;
    @Inject
    CSServiceManager serviceManager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        unbinder = ButterKnife.bind(this);
        ((CSApplication) getApplication()).getCSAppComponent().inject(this);

        // Prefilled from the "email" extra the login screen sets, so a typed address need not be
        // entered again.
        emailTextField.setText(getIntent().getStringExtra("email"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    void sendResetCode() {
        String email = emailTextField.getText().toString().trim();
        // The email is checked after trimming, so an all-space entry counts as missing.
        if (email.isEmpty()) {
            showMessage("Please enter your email.");
            return;
        }
        send(service.postResetCode(email), false);
    }

    void resetPassword() {
        String email = emailTextField.getText().toString().trim();
        String code = resetCodeTextField.getText().toString().trim();
        String password = passwordTextField.getText().toString();
        // All three fields are required. The confirmation is compared exactly, without trimming,
        // so "abc" and "abc " count as a mismatch.
        if (email.isEmpty() || code.isEmpty() || password.isEmpty()) {
            showMessage("Please enter your email, the reset code and a new password.");
        } else if (!password.equals(passwordConfirmTextField.getText().toString())) {
            showMessage("The passwords do not match.");
        } else {
            // closeOnSuccess is true only here: a finished reset leaves the screen, while a sent
            // code keeps it open.
            send(service.postResetPassword(email, code, password), true);
        }
    }

    /**
     * Shows the API's answer; a finished reset returns to the login screen.
     */
    private void send(Call<CSStatus> call, final boolean closeOnSuccess) {
        // The spinner stays up until showMessage runs from either callback.
        progressBar.setVisibility(View.VISIBLE);
        serviceManager.makeRequest(true, call, new CSCallback<CSStatus>() {
            @Override
            public void onSuccess(CSStatus response) {
                showMessage(response.getMessage());
                // finish drops this screen so the one below it shows again.
                if (closeOnSuccess) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable error) {
                showMessage(error.getLocalizedMessage());
            }
        });
    }

    private void showMessage(String message) {
        // The null check guards against a reply that arrives after onDestroy has unbound the
        // views.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
