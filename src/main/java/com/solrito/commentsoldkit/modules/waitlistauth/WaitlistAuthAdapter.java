/*
 * Supplies the preauthorization list with a fixed four rows: the product at position 0, shipping
 * at 1, billing at 2, and the authorize footer at 3. setDataSource stores the order, cart and card
 * and rebinds every row. The public buttonsEnabled flag, written by the activity, gates the edit
 * buttons and sets whether the footer button is enabled. Edit taps call the output (the activity)
 * to open the shipping or card screens. An authorize tap disables controls and fetches a fresh
 * cart from CSCartSingleton. It then asks the interactor to finish preauthorization with the
 * order's waitlist ID, sending cart errors to output.requestFailed.
 */
package com.solrito.commentsoldkit.modules.waitlistauth;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.dagger.GlideApp;
import com.solrito.commentsoldkit.entities.CSCard;
import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSWaitlistOrder;
import com.solrito.commentsoldkit.utils.CSCartSingleton;
import com.solrito.commentsoldkit.utils.CSFont;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;
import com.solrito.commentsoldkit.utils.CSSettingsManager;

import org.apache.commons.lang3.StringUtils;

public class WaitlistAuthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types; TYPE_FOOTER is also the fallback in getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_SHIPPING = 3;
    private static final int TYPE_BILLING = 4;

    private CSWaitlistOrder waitlistOrder;
    private CSCart cart;
    private CSCard card;

    /**
     * Written directly by the activity and by the footer's click handler. Click listeners read it
     * at tap time, so a change takes effect without a rebind.
     */
    public boolean buttonsEnabled = true;

    private WaitlistAuthActivity activity;
    private WaitlistAuthContracts.Interactor interactor;
    private WaitlistAuthContracts.InteractorOutput output;

    /**
     * In this screen, the activity and the output are the same object. activity is used for
     * strings, image loading and settings; output is used for navigation and error callbacks.
     */
    WaitlistAuthAdapter(WaitlistAuthActivity inactivity, WaitlistAuthContracts.Interactor ininteractor,
        WaitlistAuthContracts.InteractorOutput inoutput) {
        activity = inactivity;
        interactor = ininteractor;
        output = inoutput;
        card = null;
        waitlistOrder = null;
    }

    /**
     * Any argument may be null. Each row checks for null and either shows "Not set" or skips
     * filling itself.
     */
    public void setDataSource(CSWaitlistOrder inwaitlistOrder, CSCart incart, CSCard incard) {
        waitlistOrder = inwaitlistOrder;
        cart = incart;
        card = incard;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shipping and billing share one layout. Which content a row shows is decided by position
        // in onBindViewHolder, not by view type.
        switch (viewType) {
            case TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_row_checkout_product, parent, false);
                return new ItemViewHolder(view);
            }
            case TYPE_SHIPPING:
            case TYPE_BILLING: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_row_checkout_edit_info, parent, false);
                return new EditInfoViewHolder(view);
            }
            // Covers TYPE_FOOTER and any other value.
            default: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_row_waitlist_auth_footer, parent, false);
                return new FooterViewHolder(view, this);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 1 selects the shipping branch below; any other edit row is treated as billing.
        final int adapterPosition = holder.getAdapterPosition();
        final CSPreferencesSingleton preferences = CSPreferencesSingleton.getInstance();
        final FooterViewHolder footerViewHolder;

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // With no order yet, the row is left as inflated.
            if (waitlistOrder != null) {
                String color = waitlistOrder.getColor();
                String size = waitlistOrder.getSize();
                itemViewHolder.titleTextView.setText(waitlistOrder.getProductName());
                String variantOptions;
                // Empty color gives the size alone, empty size gives the color alone, otherwise
                // both are joined by an em dash. For example, "red" and "m" become "Red — M". If
                // both are empty, the text is empty.
                if (color.equals("")) {
                    variantOptions = StringUtils.capitalize(size);
                } else if (size.equals("")) {
                    variantOptions = StringUtils.capitalize(color);
                } else {
                    variantOptions = StringUtils.capitalize(color) + " \u2014 " + StringUtils.capitalize(size);
                }
                itemViewHolder.variantValuesTextView.setText(variantOptions);

                itemViewHolder.priceTextView.setText(activity.getString(R.string.price, waitlistOrder.getPriceString()));

                // image
                String imageUrl = waitlistOrder.getThumbnail();
                // The placeholder shows both while loading and when the load fails; the final
                // image cross-fades in.
                GlideApp.with(activity)
                    .load(imageUrl)
                    .fitCenter()
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemViewHolder.thumbnailImageView);
            }
        } else if (holder instanceof EditInfoViewHolder) {
            EditInfoViewHolder editInfoViewHolder = (EditInfoViewHolder) holder;
            if (adapterPosition == 1) {
                // Shipping info
                if (cart != null) {
                    // Local pickup text is shown only when pickup is both enabled and final. The
                    // location ID comes from preferences and defaults to an empty string.
                    if (cart.isLocalPickupEnabled() && cart.localPickupFinal()) {
                        editInfoViewHolder.headerTextView.setText("Local pickup");
                        String locationID = preferences.getString("locationID", "");
                        editInfoViewHolder.summaryTextView.setText(cart.localPickupString(locationID));
                    } else {
                        editInfoViewHolder.headerTextView.setText("Shipping method");
                        if (cart.isAddressSet()) {
                            editInfoViewHolder.summaryTextView.setText(cart.getAddressString());
                        } else {
                            editInfoViewHolder.summaryTextView.setText("Not set");
                        }
                    }

                    // The listener is attached only when a cart exists. However, it reads the cart
                    // field at tap time, so a later setDataSource with a null cart leads to the
                    // fetch branch. The fetched cart is not stored, and fetch errors are ignored.
                    editInfoViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (buttonsEnabled) {

                                if (cart == null) {
                                    CSCartSingleton.getInstance(CSApplication.getCSApplication())
                                        .getNewCart(new CSCartSingleton.CartListener() {
                                            @Override
                                            public void onCart(CSCart cart, int amountLeft) {
                                                output.editShipping();
                                            }

                                            @Override
                                            public void onError(String message) {

                                            }
                                        });
                                } else {
                                    output.editShipping();
                                }
                            }
                        }
                    });
                }
            } else {
                // Billing info
                editInfoViewHolder.headerTextView.setText("Payment method");

                // The edit button is hidden unless the settings enable Stripe.
                if (!CSSettingsManager.getInstance(activity).settings.stripeEnabled(activity)) {
                    editInfoViewHolder.editButton.setVisibility(View.GONE);

                } else {
                    editInfoViewHolder.editButton.setVisibility(View.VISIBLE);
                }
                // A PayPal default source shows "Not set" even when a card is present.
                if (preferences.getString("DEFAULT_SOURCE").equals("PAYPAL")) {
                    editInfoViewHolder.summaryTextView.setText("Not set");
                } else if (card != null) {
                    editInfoViewHolder.summaryTextView.setText(card.getFormattedCard());
                } else {
                    editInfoViewHolder.summaryTextView.setText("Not set");
                }

                // Attached whether or not the button is visible.
                editInfoViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buttonsEnabled) {
                            output.editBilling();
                        }
                    }
                });
            }
        } else {
            // Only the footer type remains once item and edit rows are ruled out.
            footerViewHolder = (FooterViewHolder) holder;
            // Each bind brings the button in line with the current flag.
            footerViewHolder.setControlsEnabled(buttonsEnabled);
            footerViewHolder.authorizeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the button and the shared flag are turned off at once. This blocks
                    // repeated taps and edit taps while the request runs.
                    footerViewHolder.setControlsEnabled(false);
                    footerViewHolder.adapter.buttonsEnabled = false;
                    // A fresh cart is fetched, and the preauthorization uses it together with the
                    // waitlist ID as a string.
                    CSCartSingleton.getInstance(CSApplication.getCSApplication())
                        .getNewCart(new CSCartSingleton.CartListener() {
                            @Override
                            public void onCart(CSCart cart, int amountLeft) {
                                if (waitlistOrder != null) {
                                    interactor.finishPreAuth(String.valueOf(waitlistOrder.getWaitlistID()), cart);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // The activity then clears the payment flag, shows the message and
                                // closes.
                                output.requestFailed(message);

                            }
                        });

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four, whether or not data has been set.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0: {
                return TYPE_ITEM;
            }
            case 1: {
                return TYPE_SHIPPING;
            }
            case 2: {
                return TYPE_BILLING;
            }
            default: {
                return TYPE_FOOTER;
            }
        }
    }

    /**
     * The left-to-pay labels and the remove button share this layout but are hidden here; only the
     * title, variant, price and thumbnail are shown.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.variant_values) TextView variantValuesTextView;
        @BindView(R.id.item_list_price) TextView priceTextView;
        @BindView(R.id.item_list_thumbnail) ImageView thumbnailImageView;
        @BindView (R.id.item_list_title) TextView titleTextView;
        @BindView(R.id.remove_button) Button removeButton;
        @BindView(R.id.left_to_pay) TextView leftToPay;
        @BindView(R.id.left_to_pay_value) TextView leftToPayValue;

        private ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            leftToPay.setVisibility(View.GONE);
            leftToPayValue.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            CSFont.LATO_BOLD.apply(itemView.getContext(), titleTextView);
            CSFont.LATO_REGULAR.apply(itemView.getContext(), variantValuesTextView);
            CSFont.LATO_REGULAR.apply(itemView.getContext(), priceTextView);
        }
    }

    static class EditInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edit_button) Button editButton;
        @BindView(R.id.header_text_view) TextView headerTextView;
        @BindView(R.id.summary_text_view) TextView summaryTextView;

        private EditInfoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            CSFont.LATO_BOLD.apply(itemView.getContext(), headerTextView);
            CSFont.LATO_REGULAR.apply(itemView.getContext(), summaryTextView);
        }
    }

    /**
     * Keeps the adapter so the authorize handler can clear buttonsEnabled.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.authorize_button) Button authorizeButton;
        WaitlistAuthAdapter adapter;

        private FooterViewHolder(View itemView, WaitlistAuthAdapter inadapter) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.adapter = inadapter;
            authorizeButton.setVisibility(View.VISIBLE);
            CSFont.MONTSERRAT_SEMI_BOLD.apply(itemView.getContext(), authorizeButton);
        }

        private void setControlsEnabled(boolean isEnabled) {
            authorizeButton.setEnabled(isEnabled);
        }
    }
}
