/*
 * Takes email and password, or a Facebook login result, and hands them to a LoginInteractor. The
 * interactor answers through loginSucceeded or loginFailed. The spinner goes up before each
 * request and comes down only on failure, because success leaves the screen. Facebook SDK results
 * reach the FacebookCallback only because onActivityResult forwards them to callbackManager. On
 * success an FCM token is posted, and MockMajorActivity starts in a fresh task, so the sign-in
 * screens are gone from the back stack.
 */
package com.solrito.commentsoldkit.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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
import com.solrito.commentsoldkit.modules.password.PasswordActivity;

/**
 * Email and Facebook login; on success the main screen replaces the sign-in screens.
 */
public class LoginActivity extends AppCompatActivity implements LoginContracts.InteractorOutput {
    EditText emailTextField;
    EditText passwordTextField;
    Button emailLoginButton;
    Button forgotPasswordButton;
    LoginButton facebookLoginButton;
    FrameLayout facebookFrame;
    ProgressBar progressBar;

    private Unbinder unbinder;
    private LoginContracts.Interactor interactor;
    /**
     * Created when the field is initialised, so it exists before registerCallback in onCreate and
     * before any onActivityResult arrives.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);

        // The activity passes itself as the output, and the interactor's results come back through
        // the InteractorOutput methods below.
        interactor = new LoginInteractor((CSApplication) getApplication(), getApplicationContext(), this);

        // Only the email read permission is requested for login.
        facebookLoginButton.setReadPermissions("email");
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The spinner appears only once the SDK has succeeded, because that is when the
                // interactor request starts; a cancel leaves the screen as it was.
                progressBar.setVisibility(View.VISIBLE);
                interactor.postFacebookLogin(result);
            }

            @Override
            public void onCancel() {
                //void on purpose
            }

            @Override
            public void onError(FacebookException error) {
                // SDK errors take the same path as server failures: hide the spinner and toast the
                // message.
                loginFailed(error.getLocalizedMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the SDK's login result never reaches the registered
        // FacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    void emailLoginPressed() {
        // Only the email is trimmed; spaces in the password are kept. An email of "  " trims to
        // empty and gets the toast, with no request sent.
        String email = emailTextField.getText().toString().trim();
        String password = passwordTextField.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter your email and password.", Toast.LENGTH_LONG).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        interactor.postEmailLogin(email, password);
    }

    void forgotPasswordPressed() {
        Intent intent = new Intent(this, PasswordActivity.class);
        // Prefills the reset screen with whatever email has been typed so far, even if it is
        // empty.
        intent.putExtra("email", emailTextField.getText().toString().trim());
        startActivity(intent);
    }

    void facebookLoginPressed() {
        // Clicks the SDK LoginButton from code, so another control can start the same Facebook
        // flow.
        facebookLoginButton.performClick();
    }

    @Override
    public void loginSucceeded() {
        // The token is posted before leaving. NEW_TASK together with CLEAR_TASK removes the
        // landing and login screens, so back cannot return to them.
        interactor.postFCMToken();
        Intent intent = new Intent(this, MockMajorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFailed(String message) {
        // The null check lets a callback that arrives after unbinding still show its toast.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
