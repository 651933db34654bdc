/*
 * Binds the registration screen's views into a RegisterActivity: welcome and "or register" labels,
 * four text fields, the sign-up button, the Facebook login button, the frame that wraps it, and a
 * progress bar. The sign-up button and the Facebook frame receive debounced click listeners that
 * call signUpPressed and facebookLoginPressed on the activity. unbind nulls all ten activity
 * fields and then removes the two listeners, and it throws if called a second time.
 */
package com.solrito.commentsoldkit.modules.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrito.commentsoldkit.R;
import com.facebook.login.widget.LoginButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View signUpButtonView;

  /**
   * Holds the Facebook frame so its listener can still be removed after the activity's
   * facebookFrame field is nulled.
   */
  private View facebookFrameClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole activity window by starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    target.nameTextField = Utils.findRequiredViewAsType(source, R.id.name_text_field, "field 'nameTextField'", EditText.class);
    target.emailTextField = Utils.findRequiredViewAsType(source, R.id.email_text_field, "field 'emailTextField'", EditText.class);
    target.passwordTextField = Utils.findRequiredViewAsType(source, R.id.password_text_field, "field 'passwordTextField'", EditText.class);
    target.passwordConfirmTextField = Utils.findRequiredViewAsType(source, R.id.confirm_password_text_field, "field 'passwordConfirmTextField'", EditText.class);
    // The description string names both the field and the handler method, so a missing view
    // produces an error that identifies both bindings.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'signUpButton' and method 'signUpPressed'");
    target.signUpButton = Utils.castView(view, R.id.sign_up_button, "field 'signUpButton'", Button.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpPressed();
      }
    });
    target.orRegisterText = Utils.findRequiredViewAsType(source, R.id.or_register_text, "field 'orRegisterText'", TextView.class);
    // The Facebook LoginButton is bound as a field only; taps are attached to the surrounding
    // frame instead.
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", LoginButton.class);
    // Clicks on the frame call facebookLoginPressed, so the activity decides what a tap in the
    // Facebook area does, rather than the LoginButton's own handling.
    view = Utils.findRequiredView(source, R.id.facebook_frame, "field 'facebookFrame' and method 'facebookLoginPressed'");
    target.facebookFrame = Utils.castView(view, R.id.facebook_frame, "field 'facebookFrame'", FrameLayout.class);
    facebookFrameClickView = view;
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
    RegisterActivity target = this.target;
    // this.target is checked and then cleared before any other work, which makes unbind usable
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeText = null;
    target.nameTextField = null;
    target.emailTextField = null;
    target.passwordTextField = null;
    target.passwordConfirmTextField = null;
    target.signUpButton = null;
    target.orRegisterText = null;
    target.facebookLoginButton = null;
    target.facebookFrame = null;
    target.progressBar = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    facebookFrameClickView.setOnClickListener(null);
    facebookFrameClickView = null;
  }
}
