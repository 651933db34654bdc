/*
 * Loads the waitlist order, a new cart and the saved card in sequence, then sends the
 * preauthorization. refreshData nests three requests: the order, then CSCartSingleton's cart, then
 * the card. Only the last step calls dataRefreshed, so output gets all three together. A failed
 * order or cart fetch reports waitlist_load_failed, but a failed card fetch still completes with a
 * null card. finishPreAuth marks PROCESSING_PAYMENT, posts the cart's address for the waitlist id
 * and reports success or the server's error text.
 */
package com.solrito.commentsoldkit.modules.waitlistauth;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSCard;
import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.entities.CSWaitlistOrder;
import com.solrito.commentsoldkit.utils.CSCartSingleton;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;

import javax.inject.Inject;

/**
 * Loads the waitlist order, cart and card for the preauthorization screen, and asks the API to
 * preauthorize payment.
 */
public class WaitlistAuthInteractor implements WaitlistAuthContracts.Interactor {
    @Inject
    CSService service;
    @Inject
    CSServiceManager serviceManager;

    private CSApplication application;
    private WaitlistAuthContracts.InteractorOutput output;

    WaitlistAuthInteractor(CSApplication application, WaitlistAuthContracts.InteractorOutput output) {
        // Injection fills service and serviceManager, which every request below needs.
        application.getCSAppComponent().inject(this);
        this.application = application;
        this.output = output;
    }

    @Override
    public void refreshData(int waitlistID) {
        // The animation starts here; in the success path it stops only when the card step ends.
        output.showAnimation(true);
        serviceManager.makeRequest(true, service.getWaitlistOrder(waitlistID), new CSCallback<CSWaitlistOrder>() {
            @Override
            public void onSuccess(final CSWaitlistOrder waitlistOrder) {
                // The cart is fetched only after the order arrives, so both reach dataRefreshed
                // from the same load.
                CSCartSingleton.getInstance(application).getNewCart(new CSCartSingleton.CartListener() {
                    @Override
                    public void onCart(final CSCart cart, int amountLeft) {
                        // A shopper without a saved card gets an error here: the card stays null.
                        serviceManager.makeRequest(false, service.getCard(), new CSCallback<CSCard>() {
                            @Override
                            public void onSuccess(CSCard card) {
                                output.showAnimation(false);
                                output.dataRefreshed(waitlistOrder, cart, card);
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Reuses onSuccess with a null card so the screen still gets the
                                // order and cart; receivers of dataRefreshed must accept a null
                                // card.
                                onSuccess(null);
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        // Cart and order failures report the same string resource.
                        output.requestFailed(R.string.waitlist_load_failed);
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                output.requestFailed(R.string.waitlist_load_failed);
            }
        });
    }

    @Override
    public void finishPreAuth(String waitlistID, CSCart cart) {
        // Set before the request and left true whatever the outcome; nothing in this class clears
        // it.
        CSPreferencesSingleton.getInstance().putBoolean("PROCESSING_PAYMENT", true);
        output.showAnimation(true);
        // cart must be non-null here; the waitlist id travels as a String, while refreshData takes
        // an int.
        serviceManager.makeRequest(true, service.postPreAuth(waitlistID, cart.getAddress()), new CSCallback<CSStatus>() {
            @Override
            public void onSuccess(CSStatus response) {
                output.showAnimation(false);
                output.preAuthSucceeded();
            }

            @Override
            public void onError(Throwable error) {
                output.showAnimation(false);
                // Uses the String overload with the error's own text, unlike the load failures.
                output.requestFailed(error.getLocalizedMessage());
            }
        });
    }
}
