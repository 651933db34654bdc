/*
 * Binds a LandingActivity's views from its layout into the activity's fields and sends taps on the
 * login and sign-up buttons to the activity's handler methods. The constructor does all lookups
 * and listener wiring in one pass. unbind reverses it by clearing the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.solrito.commentsoldkit.modules.landing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrito.commentsoldkit.R;

public class LandingActivity_ViewBinding implements Unbinder {
    private LandingActivity target;

    /**
     * The views that carry click listeners are kept here so unbind can still detach their
     * listeners after the target's fields have been nulled.
     */
    private View loginButtonView;
    private View signUpButtonView;

    @UiThread
    public LandingActivity_ViewBinding(LandingActivity target) {
        // Searches from the window's decor view, so the activity must already have set its content
        // view, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandingActivity_ViewBinding(final LandingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names both the
        // field and the click method so the error says which binding failed.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginPressed'");
        target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
        loginButtonView = view;
        // The debouncing listener suppresses repeated taps that arrive in quick succession, so
        // loginPressed is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'signUpButton' and method 'signUpPressed'");
        target.signUpButton = Utils.castView(view, R.id.sign_up_button, "field 'signUpButton'", Button.class);
        signUpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signUpPressed();
            }
        });
        // These three views are bound as fields only, with no listener, so no reference to them is
        // kept here.
        target.versionLabel = Utils.findRequiredViewAsType(source, R.id.version_label, "field 'versionLabel'", TextView.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.welcome_background, "field 'backgroundImage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LandingActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginButton = null;
        target.signUpButton = null;
        target.versionLabel = null;
        target.backgroundImage = null;
        target.progressBar = null;

        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
    }
}
