/*
 * Connects a FooterViewHolder's authorize button to its view in the footer row and clears it on
 * unbind. The lookup fails, naming the field, if the id is absent or is not a Button. A second
 * unbind throws because target is already null.
 */
package com.solrito.commentsoldkit.modules.waitlistauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrito.commentsoldkit.R;

@SuppressWarnings("ALL")
public class WaitlistAuthAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private WaitlistAuthAdapter.FooterViewHolder target;

  @UiThread
  public WaitlistAuthAdapter$FooterViewHolder_ViewBinding(WaitlistAuthAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.authorizeButton = Utils.findRequiredViewAsType(source, R.id.authorize_button, "field 'authorizeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitlistAuthAdapter.FooterViewHolder target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorizeButton = null;
  }
}
