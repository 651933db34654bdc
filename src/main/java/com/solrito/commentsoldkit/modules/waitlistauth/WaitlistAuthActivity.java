/*
 * Runs the screen where a user preauthorizes payment for one waitlist order. It reads the waitlist
 * ID from the launching intent and asks the interactor to load the order, cart and card on every
 * resume. The interactor reports back through this activity's callbacks. dataRefreshed hands the
 * data to a four-row adapter. requestFailed and preAuthSucceeded clear the shared
 * PROCESSING_PAYMENT preference, show a toast and close the screen. editShipping and editBilling
 * open the shipping and card screens. Controls stay disabled, with the spinner visible, from
 * creation until the first data arrives.
 */
package com.solrito.commentsoldkit.modules.waitlistauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSCard;
import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSWaitlistOrder;
import com.solrito.commentsoldkit.logging.CSLogger;
import com.solrito.commentsoldkit.modules.card.CardActivity;
import com.solrito.commentsoldkit.modules.shipping.ShippingActivity;
import com.solrito.commentsoldkit.utils.CSFont;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;
import com.solrito.commentsoldkit.utils.CSTransitionHolderSingleton;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

@SuppressWarnings ("FieldCanBeLocal")
public class WaitlistAuthActivity extends AppCompatActivity implements WaitlistAuthContracts.InteractorOutput {
    @BindView (R.id.activity_progress_button) ProgressBar progressBar;
    @BindView (R.id.title) TextView title;
    @BindView (R.id.toolbar) Toolbar toolbar;
    @SuppressWarnings ("WeakerAccess")
    @BindView (R.id.recyclerView) RecyclerView recyclerView;
    @BindView (R.id.progressRelativeLayout) ProgressRelativeLayout progressRelativeLayout;

    @SuppressWarnings("unused")
    private Unbinder unbinder;

    private WaitlistAuthAdapter adapter;

    private WaitlistAuthContracts.Interactor interactor;

    private int waitlistID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup the view
        setContentView(R.layout.activity_cart_checkout);
        // The binding is kept so onDestroy can release the bound view references.
        unbinder = ButterKnife.bind(this);

        // setup the toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The system title is blanked because the toolbar's own title view, styled below,
            // carries the visible text.
            actionBar.setTitle("");
        }

        // setup the title
        CSFont.MONTSERRAT_SEMI_BOLD.apply(this, title);
        title.setText("Preauthorize Payment");

        progressRelativeLayout.showContent();

        // The interactor must exist before the adapter, which takes it in its constructor. The
        // activity itself is passed as the interactor's output.
        interactor = new WaitlistAuthInteractor((CSApplication) getApplication(), this);

        // setup recyclerView
        adapter = new WaitlistAuthAdapter(this, interactor, this);
        recyclerView.setAdapter(adapter);
        // A span count of 1 with vertical orientation gives a single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is absent, getInt returns 0. With no extras at all, waitlistID keeps
            // its default of 0.
            waitlistID = bundle.getInt("WAITLIST_ID");
        }

        // Starts with the spinner shown and buttons off; dataRefreshed turns them back on.
        setControlsEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload is skipped while a payment request is in flight, so coming back to this
        // screen does not refresh mid-request. The failure and success callbacks clear this flag.
        if (!CSPreferencesSingleton.getInstance().getBoolean("PROCESSING_PAYMENT")) {
            interactor.refreshData(waitlistID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        interactor = null;
    }

    // The spinner is the inverse of the enabled state. The adapter flag is read by the click
    // handlers and by the footer on bind, so notifyDataSetChanged rebinds all four rows to apply
    // it.
    public void setControlsEnabled(boolean value) {
        if (progressBar != null) {
            progressBar.setVisibility(value ? View.GONE : View.VISIBLE);
        }
        if (adapter != null) {
            adapter.buttonsEnabled = value;
            adapter.notifyDataSetChanged();
        }
    }

    public void showNotEmpty() {
        if (progressRelativeLayout != null) {
            progressRelativeLayout.showContent();
        }
    }

    @Override
    public void dataRefreshed(CSWaitlistOrder waitlistOrder, CSCart cart, CSCard card) {
        setControlsEnabled(true);

        // A null cart leaves nothing to authorize, so the screen closes. adapter is null only
        // before onCreate has built it.
        if (cart == null || adapter == null) {
            onBackPressed();
        } else {
            adapter.setDataSource(waitlistOrder, cart, card);
            showNotEmpty();
        }
    }

    @Override
    public void requestFailed(int messageId) {
        // The flag is cleared before the lifecycle check, so it is reset even when the screen is
        // already closing.
        CSPreferencesSingleton.getInstance().putBoolean("PROCESSING_PAYMENT", false);
        // make sure we did not exit the activity
        if (isFinishing() || isDestroyed()) {
            return;
        }
        CSLogger.getInstance().logError(getString(messageId));
        setControlsEnabled(true);
        Toast.makeText(WaitlistAuthActivity.this, getString(messageId),
            Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    @Override
    public void requestFailed(String errorMessage) {
        CSPreferencesSingleton.getInstance().putBoolean("PROCESSING_PAYMENT", false);
        // make sure we did not exit the activity
        if (isFinishing() || isDestroyed()) {
            return;
        }
        CSLogger.getInstance().logError(errorMessage);
        setControlsEnabled(true);
        Toast.makeText(WaitlistAuthActivity.this, errorMessage,
            Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    @Override
    public void showAnimation(boolean animate) {
        if (progressBar != null) {
            progressBar.setVisibility(animate ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void preAuthSucceeded() {
        CSPreferencesSingleton.getInstance().putBoolean("PROCESSING_PAYMENT", false);
        // Marks the preauthorization as done in the shared transition holder before the screen
        // closes.
        CSTransitionHolderSingleton.getInstance().setPreAuthorized(true);
        adapter.buttonsEnabled = true;
        if (!isDestroyed() && !isFinishing()) {
            Toast.makeText(WaitlistAuthActivity.this, "Item has been preauthorized.",
                Toast.LENGTH_LONG).show();
            onBackPressed();
        }
    }

    @Override
    public void editShipping() {
        Intent intent = new Intent(this, ShippingActivity.class);
        // Request code 0 with no result handler here; on return, onResume reloads the data unless
        // a payment is in progress.
        startActivityForResult(intent, 0);
    }

    @Override
    public void editBilling() {
        Intent intent = new Intent(this, CardActivity.class);
        // Tells the card screen not to offer PayPal.
        intent.putExtra("SHOW_PAYPAL", false);
        startActivityForResult(intent, 0);
    }
}
