/*
 * Binds the LoginActivity's email and password fields, buttons, Facebook widgets and progress bar,
 * and routes taps on three of these views to the activity's handlers. The constructor performs
 * every lookup and listener assignment. unbind nulls the bound fields and removes the listeners,
 * and it may be called only once.
 */
package com.solrito.commentsoldkit.modules.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrito.commentsoldkit.R;
import com.facebook.login.widget.LoginButton;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Only the three views with click listeners are stored, since unbind needs them after the
     * target's fields are cleared.
     */
    private View emailLoginButtonView;
    private View forgotPasswordButtonView;
    private View facebookFrameClickView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is used as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an EditText.
        target.emailTextField = Utils.findRequiredViewAsType(source, R.id.email_text_field, "field 'emailTextField'", EditText.class);
        target.passwordTextField = Utils.findRequiredViewAsType(source, R.id.password_text_field, "field 'passwordTextField'", EditText.class);
        view = Utils.findRequiredView(source, R.id.email_login_button, "field 'emailLoginButton' and method 'emailLoginPressed'");
        target.emailLoginButton = Utils.castView(view, R.id.email_login_button, "field 'emailLoginButton'", Button.class);
        emailLoginButtonView = view;
        // Debouncing drops rapid repeat taps, so one double tap does not start two email logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emailLoginPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'forgotPasswordButton' and method 'forgotPasswordPressed'");
        target.forgotPasswordButton = Utils.castView(view, R.id.forgot_password_button, "field 'forgotPasswordButton'", Button.class);
        forgotPasswordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotPasswordPressed();
            }
        });
        // The Facebook LoginButton is bound without a listener; the Facebook handler is attached
        // to the facebook_frame view instead.
        target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", LoginButton.class);
        view = Utils.findRequiredView(source, R.id.facebook_frame, "field 'facebookFrame' and method 'facebookLoginPressed'");
        target.facebookFrame = Utils.castView(view, R.id.facebook_frame, "field 'facebookFrame'", FrameLayout.class);
        facebookFrameClickView = view;
        // Taps on the frame view, not on the LoginButton itself, are what call
        // facebookLoginPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.facebookLoginPressed();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailTextField = null;
        target.passwordTextField = null;
        target.emailLoginButton = null;
        target.forgotPasswordButton = null;
        target.facebookLoginButton = null;
        target.facebookFrame = null;
        target.progressBar = null;

        // Listeners are removed from the stored views rather than through target's fields, which
        // were already set to null above.
        emailLoginButtonView.setOnClickListener(null);
        emailLoginButtonView = null;
        forgotPasswordButtonView.setOnClickListener(null);
        forgotPasswordButtonView = null;
        facebookFrameClickView.setOnClickListener(null);
        facebookFrameClickView = null;
    }
}
