/*
 * Connects an EditInfoViewHolder's edit button and its header and summary texts to views found in
 * the row, then clears them on unbind. Utils.findRequiredViewAsType fails with an error naming the
 * field if an id is missing or the view has another type. A binding can be unbound once; target is
 * cleared first, so a second call throws.
 */
package com.solrito.commentsoldkit.modules.waitlistauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrito.commentsoldkit.R;

@SuppressWarnings("ALL")
public class WaitlistAuthAdapter$EditInfoViewHolder_ViewBinding implements Unbinder {
  private WaitlistAuthAdapter.EditInfoViewHolder target;

  @UiThread
  public WaitlistAuthAdapter$EditInfoViewHolder_ViewBinding(WaitlistAuthAdapter.EditInfoViewHolder target,
      View source) {
    this.target = target;

    target.editButton = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'editButton'", Button.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text_view, "field 'headerTextView'", TextView.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.summary_text_view, "field 'summaryTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitlistAuthAdapter.EditInfoViewHolder target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the holder.
    this.target = null;

    target.editButton = null;
    target.headerTextView = null;
    target.summaryTextView = null;
  }
}
