/*
 * Binds the product screen's views into a ProductActivity: three text labels, five clickable
 * controls, a progress bar, a toolbar with its title, a photo count label and a Slider banner from
 * the bannerslider library. Each clickable view is found once, cast into its field, stored in a
 * private field here and given a debounced listener that calls a handler on the activity. unbind
 * nulls every activity field, then detaches and releases the five stored click views. The
 * constructor must run before the activity uses these fields, and unbind may run only once.
 */
package com.solrito.commentsoldkit.modules.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrito.commentsoldkit.R;

import ss.com.bannerslider.Slider;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * This and the four fields below hold the clickable views separately from the activity's fields,
   * because unbind nulls the activity's references first and still needs these to remove the
   * listeners.
   */
  private View sizeButtonView;

  private View colorButtonView;

  private View addItemButtonView;

  private View playbackButtonView;

  private View authorizeButtonView;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // Convenience form that searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productNameTextView'", TextView.class);
    target.productPriceTextView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPriceTextView'", TextView.class);
    target.productDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'productDescriptionTextView'", TextView.class);
    // The size button is both a bound field and a click source, so it uses a plain lookup followed
    // by a cast rather than a single typed lookup.
    view = Utils.findRequiredView(source, R.id.size_button, "field 'sizeSelectButton' and method 'sizeButtonPressed'");
    target.sizeSelectButton = Utils.castView(view, R.id.size_button, "field 'sizeSelectButton'", Button.class);
    sizeButtonView = view;
    // Taps call sizeButtonPressed on the activity; the debouncing listener drops repeat taps that
    // arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sizeButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_button, "field 'colorSelectButton' and method 'colorButtonPressed'");
    target.colorSelectButton = Utils.castView(view, R.id.color_button, "field 'colorSelectButton'", Button.class);
    colorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_item_button, "field 'addItemButton' and method 'addItemPressed'");
    target.addItemButton = Utils.castView(view, R.id.add_item_button, "field 'addItemButton'", Button.class);
    addItemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addItemPressed();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The banner is typed as the library's Slider, so the layout element with this id must be that
    // class or the cast fails at bind time.
    target.bannerSlider = Utils.findRequiredViewAsType(source, R.id.banner_slider, "field 'bannerSlider'", Slider.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Unlike the other clickable views, the playback control is cast to ImageButton, so its layout
    // element must be an ImageButton.
    view = Utils.findRequiredView(source, R.id.playback_button, "field 'playbackButton' and method 'playbackPressed'");
    target.playbackButton = Utils.castView(view, R.id.playback_button, "field 'playbackButton'", ImageButton.class);
    playbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playbackPressed();
      }
    });
    // The field is named authorizeButton, but taps call preAuthPressed on the activity.
    view = Utils.findRequiredView(source, R.id.authorize_button, "field 'authorizeButton' and method 'preAuthPressed'");
    target.authorizeButton = Utils.castView(view, R.id.authorize_button, "field 'authorizeButton'", Button.class);
    authorizeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preAuthPressed();
      }
    });
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // Reading target into a local and then nulling this.target ensures that only the first unbind
    // call clears anything; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameTextView = null;
    target.productPriceTextView = null;
    target.productDescriptionTextView = null;
    target.sizeSelectButton = null;
    target.colorSelectButton = null;
    target.addItemButton = null;
    target.progressBar = null;
    target.toolbarTitle = null;
    target.bannerSlider = null;
    target.toolbar = null;
    target.playbackButton = null;
    target.authorizeButton = null;
    target.photoCount = null;

    // Each stored view has its listener removed before the reference is dropped, which releases
    // the anonymous listener and with it the captured activity.
    sizeButtonView.setOnClickListener(null);
    sizeButtonView = null;
    colorButtonView.setOnClickListener(null);
    colorButtonView = null;
    addItemButtonView.setOnClickListener(null);
    addItemButtonView = null;
    playbackButtonView.setOnClickListener(null);
    playbackButtonView = null;
    authorizeButtonView.setOnClickListener(null);
    authorizeButtonView = null;
  }
}
