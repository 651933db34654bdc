/*
 * Fills and later clears the seven view fields of WaitlistAuthAdapter.ItemViewHolder from an
 * inflated row view. The constructor looks up each view by id and expected type and assigns it to
 * the holder. unbind nulls those same fields and drops the holder reference.
 */
package com.solrito.commentsoldkit.modules.waitlistauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrito.commentsoldkit.R;

@SuppressWarnings("ALL")
public class WaitlistAuthAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WaitlistAuthAdapter.ItemViewHolder target;

  @UiThread
  public WaitlistAuthAdapter$ItemViewHolder_ViewBinding(WaitlistAuthAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_list_title, "field 'titleTextView'", TextView.class);
    target.variantValuesTextView = Utils.findRequiredViewAsType(source, R.id.variant_values, "field 'variantValuesTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.item_list_price, "field 'priceTextView'", TextView.class);
    target.leftToPay = Utils.findRequiredViewAsType(source, R.id.left_to_pay, "field 'leftToPay'", TextView.class);
    target.leftToPayValue = Utils.findRequiredViewAsType(source, R.id.left_to_pay_value, "field 'leftToPayValue'", TextView.class);
    target.thumbnailImageView = Utils.findRequiredViewAsType(source, R.id.item_list_thumbnail, "field 'thumbnailImageView'", ImageView.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.remove_button, "field 'removeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitlistAuthAdapter.ItemViewHolder target = this.target;
    // A second unbind on the same binding throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    target.titleTextView = null;
    target.variantValuesTextView = null;
    target.priceTextView = null;
    target.leftToPay = null;
    target.leftToPayValue = null;
    target.thumbnailImageView = null;
    target.removeButton = null;
  }
}
