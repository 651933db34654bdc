/*
 * Shows the installed app version over the landing layout and starts loading the shared settings,
 * with a spinner that stays up until the settings manager calls back. The two handlers open the
 * login and sign-up screens on top of this one. The landing screen stays on the back stack, so
 * pressing back from either screen returns here.
 */
package com.solrito.commentsoldkit.modules.landing;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.modules.login.LoginActivity;
import com.solrito.commentsoldkit.modules.register.RegisterActivity;
import com.solrito.commentsoldkit.utils.CSSettingsManager;

/**
 * First screen: the app's version over the background image, and the way to log in or sign up.
 */
public class LandingActivity extends AppCompatActivity {
    Button loginButton;
    Button signUpButton;
    TextView versionLabel;
    ImageView backgroundImage;
    ProgressBar progressBar;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        unbinder = ButterKnife.bind(this);

        try {
            // Flags 0 ask for the basic package info, which is enough to read versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionLabel.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the label is hidden rather than shown with
            // no version.
            versionLabel.setVisibility(View.GONE);
        }

        // The spinner is shown before the load starts, and the lambda hides it once the manager
        // reports back. The null check lets a late callback run after onDestroy has unbound the
        // views.
        progressBar.setVisibility(View.VISIBLE);
        CSSettingsManager.getInstance(this).loadSettings(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy releases the view references taken in onCreate.
        unbinder.unbind();
    }

    void loginPressed() {
        // A plain startActivity keeps this screen on the back stack.
        startActivity(new Intent(this, LoginActivity.class));
    }

    void signUpPressed() {
        startActivity(new Intent(this, RegisterActivity.class));
    }
}
