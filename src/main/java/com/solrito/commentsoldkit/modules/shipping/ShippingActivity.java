/*
 * Fills an address form from a freshly fetched cart and posts the edited address back. onCreate
 * binds the views, injects the API objects and asks CSCartSingleton for the cart. onCart stores
 * the cart and copies its fields into the inputs, while a fetch error shows a toast and closes the
 * screen. savePressed writes the trimmed inputs into that cart and checks the address, then posts
 * it and closes on success. The cart field is null until the fetch returns.
 */
package com.solrito.commentsoldkit.modules.shipping;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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
import com.solrito.commentsoldkit.entities.CSAddress;
import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.utils.CSCartSingleton;
import com.solrito.commentsoldkit.utils.CSFont;

import javax.inject.Inject;

/**
 * Edits the cart's shipping address and saves it at the API.
 */
public class ShippingActivity extends AppCompatActivity {
    @BindView(R2.id.toolbar) Toolbar toolbar;
    @BindView(R2.id.title) TextView title;
    @BindView(R2.id.street_text_field) EditText streetTextField;
    @BindView(R2.id.apartment_text_field) EditText apartmentTextField;
    @BindView(R2.id.city_text_field) EditText cityTextField;
    @BindView(R2.id.state_text_field) EditText stateTextField;
    @BindView(R2.id.zip_text_field) EditText zipTextField;
    @BindView(R2.id.progress_bar) ProgressBar progressBar;

    @Inject CSService service;
    @Inject CSServiceManager serviceManager;

    private Unbinder unbinder;
    private CSCart cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping);
        // Views are null until this bind, so it must come before any use of toolbar or the text
        // fields below.
        unbinder = ButterKnife.bind(this);
        ((CSApplication) getApplication()).getCSAppComponent().inject(this);

        // Set before setSupportActionBar, this close icon becomes the home button that
        // onOptionsItemSelected handles; the empty action-bar title leaves only the custom title
        // view showing.
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        CSFont.MONTSERRAT_SEMI_BOLD.apply(this, title);
        title.setText("Shipping Address");

        // A new cart is fetched on every open; amountLeft is not used here.
        CSCartSingleton.getInstance(this).getNewCart(new CSCartSingleton.CartListener() {
            @Override
            public void onCart(CSCart cart, int amountLeft) {
                ShippingActivity.this.cart = cart;
                progressBar.setVisibility(View.GONE);
                streetTextField.setText(cart.getStreet());
                apartmentTextField.setText(cart.getApartment());
                cityTextField.setText(cart.getCity());
                stateTextField.setText(cart.getState());
                zipTextField.setText(cart.getZip());
            }

            @Override
            public void onError(String message) {
                showMessage(message);
                // Without a cart there is nothing to edit, so the screen closes.
                finish();
            }
        });
    }

    @OnClick(R2.id.save_button)
    void savePressed() {
        // Taps before the cart arrives do nothing.
        if (cart == null) {
            return;
        }
        // The inputs go into the cart before the check, so an incomplete address still leaves the
        // edited values in the cart object.
        cart.setStreet(streetTextField.getText().toString().trim());
        cart.setCity(cityTextField.getText().toString().trim());
        cart.setState(stateTextField.getText().toString().trim());
        cart.setZip(zipTextField.getText().toString().trim());
        // As CSCartTest shows, an empty or absent zip fails this check; the apartment is not part
        // of it.
        if (!cart.isAddressSet()) {
            showMessage("Please fill in the street, city, state and zip.");
            return;
        }
        CSAddress address = cart.getAddress();
        // The apartment is set on the address being posted, not through a cart setter.
        address.setApartment(apartmentTextField.getText().toString().trim());
        progressBar.setVisibility(View.VISIBLE);
        serviceManager.makeRequest(true, service.postAddress(address), new CSCallback<CSStatus>() {
            @Override
            public void onSuccess(CSStatus response) {
                showMessage(response.getMessage());
                finish();
            }

            @Override
            public void onError(Throwable error) {
                // The screen stays open so the user can retry; showMessage also hides the progress
                // bar.
                showMessage(error.getLocalizedMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the toolbar as action bar, its close icon arrives as android.R.id.home and is
        // treated like Back.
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

    private void showMessage(String message) {
        // A request can finish after onDestroy has unbound the views, which leaves progressBar
        // null.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
