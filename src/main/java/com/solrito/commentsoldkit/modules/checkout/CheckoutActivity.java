/*
 * Shows the cart fetched through CSCartSingleton, lets each item be removed, and checks out with
 * the payment source CardActivity saved. A removal goes to the server and is followed by a fresh
 * loadCart, so items, the total and the checkout button come from the latest cart rather than
 * local edits. Checkout logs a start event, posts the method, logs the result, and closes the
 * screen on success. showMessage ends every request by hiding the progress bar.
 */
package com.solrito.commentsoldkit.modules.checkout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.R2;
import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.dagger.GlideApp;
import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSOrder;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.logging.CSLogger;
import com.solrito.commentsoldkit.utils.CSCartSingleton;
import com.solrito.commentsoldkit.utils.CSFont;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import javax.inject.Inject;

/**
 * The cart: its items, each removable, the total, and checkout through the billing service.
 */
public class CheckoutActivity extends AppCompatActivity {
    @BindView(R2.id.toolbar) Toolbar toolbar;
    @BindView(R2.id.title) TextView title;
    @BindView(R2.id.recyclerView) RecyclerView recyclerView;
    @BindView(R2.id.activity_progress_button) ProgressBar progressBar;
    @BindView(R2.id.total_text) TextView totalText;
    @BindView(R2.id.checkout_button) Button checkoutButton;

    @Inject CSService service;
    @Inject CSServiceManager serviceManager;

    private Unbinder unbinder;
    /**
     * Kept from the last loaded cart for the checkout events; it stays null until the first cart
     * arrives.
     */
    private CSCart cart;
    /**
     * Starts empty so the adapter shows no rows before the first cart arrives.
     */
    private List<CSOrder> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_checkout);
        unbinder = ButterKnife.bind(this);
        ((CSApplication) getApplication()).getCSAppComponent().inject(this);

        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        CSFont.MONTSERRAT_SEMI_BOLD.apply(this, title);
        title.setText("Cart");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter());
        loadCart();
    }

    /**
     * Asks CSCartSingleton for a new cart and redraws from it; onCreate and each successful
     * removal call it.
     */
    private void loadCart() {
        progressBar.setVisibility(View.VISIBLE);
        CSCartSingleton.getInstance(this).getNewCart(new CSCartSingleton.CartListener() {
            @Override
            public void onCart(CSCart cart, int amountLeft) {
                CheckoutActivity.this.cart = cart;
                // The adapter reads this field, so replacing it and then notifying is enough to
                // redraw.
                items = cart.getProducts();
                recyclerView.getAdapter().notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                totalText.setVisibility(View.VISIBLE);
                // With amountLeft 0 the cart counts as empty: the message replaces the total and
                // the checkout button is hidden; any other value shows the formatted final amount.
                totalText.setText(amountLeft == 0 ? "Your cart is empty."
                        : "Total: " + cart.getFormattedCurrency(cart.getFinalAmount(), false));
                checkoutButton.setVisibility(amountLeft == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }

    @OnClick(R2.id.checkout_button)
    void checkoutPressed() {
        CSLogger.getInstance().logStartCheckoutEvent(getApplicationContext(), cart);
        // The source CardActivity stored, or "CARD" when none was chosen yet.
        final String method = CSPreferencesSingleton.getInstance().getString("DEFAULT_SOURCE", "CARD");
        progressBar.setVisibility(View.VISIBLE);
        serviceManager.makeRequest(true, service.postCheckout(method), new CSCallback<CSStatus>() {
            @Override
            public void onSuccess(CSStatus response) {
                // The same method and cart go into the purchase event on both outcomes, with only
                // the success flag differing.
                CSLogger.getInstance().logPurchaseEvent(getApplicationContext(), method, cart, true);
                showMessage(response.getMessage());
                // Only a successful checkout closes the screen; on error it stays open for another
                // try.
                finish();
            }

            @Override
            public void onError(Throwable error) {
                CSLogger.getInstance().logPurchaseEvent(getApplicationContext(), method, cart, false);
                showMessage(error.getLocalizedMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The null check covers a reply that arrives after onDestroy has unbound the views.
     */
    private void showMessage(String message) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Binds rows from the outer items list; the count follows that list, so a new cart changes it.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_checkout_product, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Final so the remove listener below keeps the item of this row.
            final CSOrder item = items.get(position);
            // The variant line joins capitalized color and size and trims, so color "red" with
            // size "" shows "Red".
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.item_list_title)).setText(item.getProductName());
            ((TextView) row.findViewById(R.id.variant_values)).setText(
                    (StringUtils.capitalize(item.getColor()) + " " + StringUtils.capitalize(item.getSize())).trim());
            ((TextView) row.findViewById(R.id.item_list_price)).setText(getString(R.string.price, item.getPrice()));
            // The placeholder shows while the thumbnail loads and stays if it fails.
            GlideApp.with(row).load(item.getThumbnail()).placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder).into((ImageView) row.findViewById(R.id.item_list_thumbnail));
            // Set on each bind, replacing the listener of the row's previous item.
            row.findViewById(R.id.remove_button).setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                serviceManager.makeRequest(true, service.postRemoveItem(item.getID()), new CSCallback<CSStatus>() {
                    @Override
                    public void onSuccess(CSStatus response) {
                        // The whole cart is reloaded instead of deleting the row locally, so the
                        // total and button reflect the server.
                        loadCart();
                    }

                    @Override
                    public void onError(Throwable error) {
                        showMessage(error.getLocalizedMessage());
                    }
                });
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
