/*
 * Lets the shopper choose how to pay: Save sends the typed card to the API and, once it is
 * accepted, records "CARD" as the default source, while the PayPal button records "PAYPAL" with no
 * request. CheckoutActivity later reads that preference to choose the checkout method. The
 * progress bar shows while a request runs and showMessage hides it on every outcome.
 */
package com.solrito.commentsoldkit.modules.card;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.solrito.commentsoldkit.entities.CSCard;
import com.solrito.commentsoldkit.utils.CSFont;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;

import javax.inject.Inject;

/**
 * Saves a card at the API, or picks PayPal (unless extra "SHOW_PAYPAL" is false); either becomes
 * the "DEFAULT_SOURCE".
 */
public class CardActivity extends AppCompatActivity {
    @BindView(R2.id.toolbar) Toolbar toolbar;
    @BindView(R2.id.title) TextView title;
    @BindView(R2.id.card_number_text_field) EditText cardNumberTextField;
    @BindView(R2.id.expiry_text_field) EditText expiryTextField;
    @BindView(R2.id.cvc_text_field) EditText cvcTextField;
    @BindView(R2.id.paypal_button) Button payPalButton;
    @BindView(R2.id.progress_bar) ProgressBar progressBar;

    @Inject CSService service;
    @Inject CSServiceManager serviceManager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // Views are bound before anything touches them; ButterKnife clears these fields again in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        ((CSApplication) getApplication()).getCSAppComponent().inject(this);

        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        // The action bar's own title is blanked so that only the styled title view shows.
        getSupportActionBar().setTitle("");
        CSFont.MONTSERRAT_SEMI_BOLD.apply(this, title);
        title.setText("Payment Method");

        // Shown unless the caller passes false; a missing extra counts as true.
        payPalButton.setVisibility(getIntent().getBooleanExtra("SHOW_PAYPAL", true) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.save_button)
    void savePressed() {
        String number = cardNumberTextField.getText().toString().trim();
        String expiry = expiryTextField.getText().toString().trim();
        String cvc = cvcTextField.getText().toString().trim();
        // All three are required after trimming; a field of spaces counts as empty and no request
        // is made.
        if (number.isEmpty() || expiry.isEmpty() || cvc.isEmpty()) {
            showMessage("Please enter the card number, expiry and CVC.");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        serviceManager.makeRequest(true, service.postCard(number, expiry, cvc), new CSCallback<CSCard>() {
            @Override
            public void onSuccess(CSCard card) {
                // Stored only after the API accepts the card, so a rejected card leaves the
                // earlier choice in place.
                CSPreferencesSingleton.getInstance().putString("DEFAULT_SOURCE", "CARD");
                showMessage("Saved " + card.getFormattedCard() + ".");
                finish();
            }

            @Override
            public void onError(Throwable error) {
                // The message is the API's own or "Request failed (code)", as built by
                // CSServiceManager.
                showMessage(error.getLocalizedMessage());
            }
        });
    }

    @OnClick(R2.id.paypal_button)
    void payPalPressed() {
        CSPreferencesSingleton.getInstance().putString("DEFAULT_SOURCE", "PAYPAL");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close icon arrives as android.R.id.home and acts as Back.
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
     * The null check matters because a reply can arrive after onDestroy has unbound the views.
     */
    private void showMessage(String message) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
