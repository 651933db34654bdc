/*
 * Sign-up takes a name, email and password and passes them to a RegisterInteractor through
 * postSignUp. Facebook login here does not sign the user in. Its result goes to
 * getFacebookUserData, and the name and email come back through receivedFacebookUserData to fill
 * the fields, so the user still types a password and presses sign up. The interactor reports the
 * outcome through registerSucceeded or registerFailed. Success posts an FCM token and opens
 * MockMajorActivity in a cleared task, and failure hides the spinner and toasts.
 */
package com.solrito.commentsoldkit.modules.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.modules.major.MockMajorActivity;

/**
 * Sign-up with name, email and password; Facebook can fill in the name and email.
 */
public class RegisterActivity extends AppCompatActivity implements RegisterContracts.InteractorOutput {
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

    private Unbinder unbinder;
    private RegisterContracts.Interactor interactor;
    /**
     * Created when the field is initialised, so it exists before registerCallback in onCreate and
     * before any onActivityResult arrives.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        unbinder = ButterKnife.bind(this);

        interactor = new RegisterInteractor((CSApplication) getApplication(), getApplicationContext(), this);

        // public_profile and email are requested so the interactor can read both the name and the
        // email address.
        facebookLoginButton.setReadPermissions("public_profile", "email");
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // No spinner is shown here, and the reply only fills in fields.
                interactor.getFacebookUserData(result);
            }

            @Override
            public void onCancel() {
                //void on purpose
            }

            @Override
            public void onError(FacebookException error) {
                // SDK errors take the same path as server failures: hide the spinner and toast.
                registerFailed(error.getLocalizedMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook SDK's result never reaches the registered
        // FacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    void signUpPressed() {
        String name = nameTextField.getText().toString().trim();
        String email = emailTextField.getText().toString().trim();
        String password = passwordTextField.getText().toString();
        // The name and email are trimmed before the empty check, but the password is not. The
        // confirmation must match exactly, so "abc" and "abc " are rejected.
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please fill in every field.", Toast.LENGTH_LONG).show();
        } else if (!password.equals(passwordConfirmTextField.getText().toString())) {
            Toast.makeText(this, "The passwords do not match.", Toast.LENGTH_LONG).show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The spinner stays up until the interactor calls registerSucceeded or registerFailed.
            interactor.postSignUp(name, email, password);
        }
    }

    void facebookLoginPressed() {
        facebookLoginButton.performClick();
    }

    @Override
    public void receivedFacebookUserData(String name, String email) {
        // Overwrites anything already typed in both fields with the values from Facebook.
        nameTextField.setText(name);
        emailTextField.setText(email);
    }

    @Override
    public void registerSucceeded() {
        // The token is posted before leaving. NEW_TASK together with CLEAR_TASK removes the
        // landing and sign-up screens, so back cannot return to them.
        interactor.postFCMToken();
        Intent intent = new Intent(this, MockMajorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void registerFailed(String message) {
        // The null check lets a callback that arrives after unbinding still show its toast.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
