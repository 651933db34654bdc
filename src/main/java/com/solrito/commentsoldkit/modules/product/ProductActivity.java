/*
 * Fetches the product named by the "PRODUCT_ID" extra and, once the reply arrives, shows it with
 * showProduct, which also stores it. Until then the pick and add-item handlers return without
 * acting. Size and colour choices are kept in fields and checked by addItemPressed before the add
 * request. The server's reply decides whether a waitlist event or an add-to-cart event is logged.
 * The authorize button depends on a nonzero "WAITLIST_ID" and on the shared pre-authorization
 * flag, and it is rechecked on every resume.
 */
package com.solrito.commentsoldkit.modules.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSProduct;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.logging.CSLogger;
import com.solrito.commentsoldkit.modules.waitlistauth.WaitlistAuthActivity;
import com.solrito.commentsoldkit.utils.CSTransitionHolderSingleton;

import java.util.List;

import javax.inject.Inject;

import ss.com.bannerslider.Slider;

/**
 * One product: photos, details, a size and colour to pick, and adding it to the cart (or, sold
 * out, to the waitlist). Opened with "PRODUCT_ID", and "WAITLIST_ID" for a waitlisted item.
 */
public class ProductActivity extends AppCompatActivity {
    TextView productNameTextView;
    TextView productPriceTextView;
    TextView productDescriptionTextView;
    Button sizeSelectButton;
    Button colorSelectButton;
    Button addItemButton;
    ProgressBar progressBar;
    TextView toolbarTitle;
    Slider bannerSlider;
    Toolbar toolbar;
    ImageButton playbackButton;
    Button authorizeButton;
    TextView photoCount;

    @Inject
    CSService service;
    @Inject
    CSServiceManager serviceManager;

    private Unbinder unbinder;
    private CSProduct product;
    private String selectedSize;
    private String selectedColor;
    private int waitlistID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        unbinder = ButterKnife.bind(this);
        ((CSApplication) getApplication()).getCSAppComponent().inject(this);

        // The navigation icon is set before the toolbar becomes the action bar, and the built-in
        // title is blanked because toolbarTitle shows the product name instead.
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        // A value of 0, the default when the extra is missing, means the item is not waitlisted,
        // and the authorize button stays hidden.
        waitlistID = getIntent().getIntExtra("WAITLIST_ID", 0);
        progressBar.setVisibility(View.VISIBLE);
        // The spinner shown just before this request is hidden by showProduct on success or by
        // showMessage on error.
        serviceManager.makeRequest(true, service.getProduct(getIntent().getIntExtra("PRODUCT_ID", 0)), new CSCallback<CSProduct>() {
            @Override
            public void onSuccess(CSProduct response) {
                showProduct(response);
            }

            @Override
            public void onError(Throwable error) {
                showMessage(error.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs in onResume, so the button updates after returning from WaitlistAuthActivity.
        // For example, with WAITLIST_ID 42 it is visible until isPreAuthorized turns true, then
        // hidden on the next resume.
        boolean canAuthorize = waitlistID != 0 && !CSTransitionHolderSingleton.getInstance().isPreAuthorized();
        authorizeButton.setVisibility(canAuthorize ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's navigation (close) icon, which acts like back here.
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

    private void showProduct(CSProduct product) {
        this.product = product;
        progressBar.setVisibility(View.GONE);
        toolbarTitle.setText(product.getProductName());
        productNameTextView.setText(product.getProductName());
        productPriceTextView.setText(getString(R.string.price, product.getMaxRetail()));
        productDescriptionTextView.setText(product.getDescription());
        // A product with no sizes or no colours hides that button, and addItemPressed then does
        // not require that choice.
        sizeSelectButton.setVisibility(product.getSizes().isEmpty() ? View.GONE : View.VISIBLE);
        colorSelectButton.setVisibility(product.getColors().isEmpty() ? View.GONE : View.VISIBLE);
        playbackButton.setVisibility(product.getVideoURL() == null ? View.GONE : View.VISIBLE);

        // The count is captured as a final local so the page listener can use it. With 3 photos
        // the label starts at "1/3", and selecting page index 2 shows "3/3". With no photos it
        // stays blank.
        final int photos = product.getPhotos().size();
        bannerSlider.setPhotos(product.getPhotos(), R.drawable.image_placeholder);
        photoCount.setText(photos == 0 ? "" : "1/" + photos);
        bannerSlider.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                photoCount.setText((position + 1) + "/" + photos);
            }
        });
    }

    void sizeButtonPressed() {
        pick("Size", sizeSelectButton);
    }

    void colorButtonPressed() {
        pick("Color", colorSelectButton);
    }

    private void pick(final String title, final Button button) {
        if (product == null) {
            return;
        }
        // The button's identity decides which list is offered, so the size and colour buttons
        // share one dialog path.
        final List<String> values = button == sizeSelectButton ? product.getSizes() : product.getColors();
        // Here, `which` is the index of the tapped row in the same list, so it selects the
        // matching value.
        new AlertDialog.Builder(this).setTitle(title).setItems(values.toArray(new String[0]), (dialog, which) -> {
            if (button == sizeSelectButton) {
                selectedSize = values.get(which);
            } else {
                selectedColor = values.get(which);
            }
            // The chosen value is shown on the button itself, for example "Size: M".
            button.setText(title + ": " + values.get(which));
        }).show();
    }

    void addItemPressed() {
        if (product == null) {
            return;
        }
        // For example, with sizes ["S","M"] and none picked, the user is asked for a size. A
        // product with no colours passes the colour check with selectedColor still null.
        if (selectedSize == null && !product.getSizes().isEmpty()) {
            showMessage("Please pick a size.");
        } else if (selectedColor == null && !product.getColors().isEmpty()) {
            showMessage("Please pick a color.");
        } else {
            // Choices that were not required are sent as empty strings rather than null.
            final String color = selectedColor == null ? "" : selectedColor;
            final String size = selectedSize == null ? "" : selectedSize;
            progressBar.setVisibility(View.VISIBLE);
            serviceManager.makeRequest(true, service.postAddItem(product.getProductID(), color, size), new CSCallback<CSStatus>() {
                @Override
                public void onSuccess(CSStatus response) {
                    // The reply, not the client, decides whether the item went to the waitlist or
                    // the cart, and the matching event is logged with the same colour and size
                    // that were sent.
                    if (response.isWaitlisted()) {
                        CSLogger.getInstance().logAddToWaitlistEvent(getApplicationContext(), product, color, size);
                    } else {
                        CSLogger.getInstance().logAddToCartEvent(getApplicationContext(), product, color, size);
                    }
                    showMessage(response.getMessage());
                }

                @Override
                public void onError(Throwable error) {
                    showMessage(error.getLocalizedMessage());
                }
            });
        }
    }

    void playbackPressed() {
        // Reached from playbackButton, which showProduct hides when the video URL is null.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(product.getVideoURL())));
    }

    void preAuthPressed() {
        Intent intent = new Intent(this, WaitlistAuthActivity.class);
        // Forwards the waitlist id to the authorization screen; onResume rechecks the button when
        // the user comes back.
        intent.putExtra("WAITLIST_ID", waitlistID);
        startActivity(intent);
    }

    private void showMessage(String message) {
        // The null check guards against a reply that arrives after onDestroy has unbound the
        // views.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
