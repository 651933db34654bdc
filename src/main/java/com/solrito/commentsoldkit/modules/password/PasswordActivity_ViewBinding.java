/*
 * Binds the password-reset screen's views into a PasswordActivity and routes taps on its two
 * buttons to the activity's sendResetCode and resetPassword methods. The constructor looks up
 * every required view under a root view, assigns it to the activity's field, and attaches
 * debounced click listeners. unbind reverses this by nulling the activity's fields and detaching
 * the listeners, and it may be called only once per binding.
 */
package com.solrito.commentsoldkit.modules.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrito.commentsoldkit.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view after the activity's own
   * field has been nulled.
   */
  private View sendResetCodeButtonView;

  private View resetPasswordButtonView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    target.emailTextField = Utils.findRequiredViewAsType(source, R.id.email_text_field, "field 'emailTextField'", EditText.class);
    // The view is found once and then reused both as the typed button field and as the click
    // target, so the field and the listener always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.send_reset_code_button, "field 'sendResetCodeButton' and method 'sendResetCode'");
    target.sendResetCodeButton = Utils.castView(view, R.id.send_reset_code_button, "field 'sendResetCodeButton'", Button.class);
    sendResetCodeButtonView = view;
    // The listener captures the final target, so it holds a reference to the activity until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendResetCode();
      }
    });
    target.resetCodeTextField = Utils.findRequiredViewAsType(source, R.id.reset_code_text_field, "field 'resetCodeTextField'", EditText.class);
    target.passwordTextField = Utils.findRequiredViewAsType(source, R.id.password_text_field, "field 'passwordTextField'", EditText.class);
    target.passwordConfirmTextField = Utils.findRequiredViewAsType(source, R.id.confirm_password_text_field, "field 'passwordConfirmTextField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password_button, "field 'resetPasswordButton' and method 'resetPassword'");
    target.resetPasswordButton = Utils.castView(view, R.id.reset_password_button, "field 'resetPasswordButton'", Button.class);
    resetPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // Clearing this.target right after the check makes it a one-shot flag: a second unbind call
    // throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeText = null;
    target.emailTextField = null;
    target.sendResetCodeButton = null;
    target.resetCodeTextField = null;
    target.passwordTextField = null;
    target.passwordConfirmTextField = null;
    target.resetPasswordButton = null;
    target.progressBar = null;

    // Detaching the listeners drops the anonymous classes that reference the activity, so the
    // views no longer keep it reachable after unbinding.
    sendResetCodeButtonView.setOnClickListener(null);
    sendResetCodeButtonView = null;
    resetPasswordButtonView.setOnClickListener(null);
    resetPasswordButtonView = null;
  }
}
