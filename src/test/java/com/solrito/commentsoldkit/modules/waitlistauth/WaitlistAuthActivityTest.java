/*
 * Tests WaitlistAuthActivity, which shows four rows for waitlist entry 31. The rows are the item,
 * shipping or pickup, billing, and an action row that requests preauthorization. The test edits
 * the signed-in account's cart and preferences, and resumes the activity to see the rows change.
 * It checks declined and approved payments, plus the ShippingActivity and CardActivity screens
 * that the edit buttons open.
 */
package com.solrito.commentsoldkit.modules.waitlistauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.TestUtil;
import com.solrito.commentsoldkit.modules.card.CardActivity;
import com.solrito.commentsoldkit.modules.shipping.ShippingActivity;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;
import com.solrito.commentsoldkit.utils.CSTransitionHolderSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class WaitlistAuthActivityTest {
    /**
     * Tests edit this object to change what the activity loads and read it to see what was saved,
     * so it must be the account's own cart object.
     */
    private JsonObject cart;

    @Before
    public void setUp() throws Exception {
        TestUtil.signIn();
        cart = StubApiServer.findAccount("jwt", "jwt.test").getAsJsonObject("cart");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits until four rows are attached and, when summary is not null, until the row at position
     * shows that summary; null skips the text check.
     */
    private static View row(WaitlistAuthActivity activity, int position, String summary) {
        TestUtil.waitUntil(() -> activity.recyclerView.getChildCount() == 4
                && (summary == null || summary.equals(text(activity.recyclerView.getChildAt(position), R.id.summary_text_view))));
        return activity.recyclerView.getChildAt(position);
    }

    private static ActivityController<WaitlistAuthActivity> open() {
        return Robolectric.buildActivity(WaitlistAuthActivity.class, new Intent().putExtra("WAITLIST_ID", 31)).setup();
    }

    @Test
    public void loadsRowsEditsDetailsAndDeclinedPreauthorizationCloses() {
        ActivityController<WaitlistAuthActivity> controller = open();
        WaitlistAuthActivity activity = controller.get();
        assertEquals("Shipping method", text(row(activity, 1, "2B 1 Main St\nSpringfield, IL 62701"), R.id.header_text_view));
        View item = row(activity, 0, null);
        assertEquals("Denim Jacket", text(item, R.id.item_list_title));
        assertEquals("Blue \u2014 M", text(item, R.id.variant_values));
        assertEquals("$45.00", text(item, R.id.item_list_price));
        row(activity, 2, "Not set").findViewById(R.id.edit_button).performClick();
        Intent billing = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), billing.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so false proves the screen turned PayPal off.
        assertFalse(billing.getBooleanExtra("SHOW_PAYPAL", true));
        row(activity, 1, null).findViewById(R.id.edit_button).performClick();
        assertEquals(ShippingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A cleared street, an empty card and PayPal as default source must leave both shipping
        // and billing at "Not set" after a resume.
        cart.addProperty("street", "");
        StubApiServer.findAccount("jwt", "jwt.test").add("card", new JsonObject());
        CSPreferencesSingleton.getInstance().putString("DEFAULT_SOURCE", "PAYPAL");
        controller.pause().resume();
        row(activity, 1, "Not set");
        row(activity, 2, "Not set");
        // With local pickup and a location id set, the shipping row switches to the pickup header
        // and the store address.
        cart.addProperty("local_pickup", true);
        CSPreferencesSingleton.getInstance().putString("locationID", "1");
        controller.pause().resume();
        assertEquals("Local pickup", text(row(activity, 1, "Main Store, 5 Market St"), R.id.header_text_view));

        // paymentsApproved is not set in this test, and this click ends with the decline toast and
        // a finished screen.
        row(activity, 3, null).performClick();
        TestUtil.waitUntil(activity::isFinishing);
        assertEquals("Your payment was declined.", ShadowToast.getTextOfLatestToast());
        WaitlistAuthActivity left = open().get();
        row(left, 1, "Main Store, 5 Market St");
        row(left, 3, null).performClick();
        // This screen finishes right after the request starts. Clearing the log means the wait
        // ends only on a Crashlytics line written afterwards, and by then PROCESSING_PAYMENT must
        // be false.
        left.finish();
        ShadowLog.clear();
        TestUtil.waitUntil(() -> !ShadowLog.getLogsForTag("Crashlytics").isEmpty());
        assertFalse(CSPreferencesSingleton.getInstance().getBoolean("PROCESSING_PAYMENT"));
    }

    @Test
    public void approvedPreauthorizationMarksTheItem() {
        // This static flag makes the server approve the preauthorization request.
        StubApiServer.paymentsApproved = true;
        CSTransitionHolderSingleton.getInstance().setPreAuthorized(false);
        WaitlistAuthActivity activity = open().get();
        row(activity, 1, "2B 1 Main St\nSpringfield, IL 62701");
        row(activity, 3, null).performClick();
        TestUtil.waitUntil(activity::isFinishing);
        assertEquals("Item has been preauthorized.", ShadowToast.getTextOfLatestToast());
        // Approval sets both the shared preauthorized flag and the waitlist entry's own
        // preauthorized field.
        assertTrue(CSTransitionHolderSingleton.getInstance().isPreAuthorized());
        assertTrue(StubApiServer.findAccount("jwt", "jwt.test").getAsJsonArray("waitlist").get(0).getAsJsonObject().get("preauthorized").getAsBoolean());
    }

    @Test
    public void shippingAddressIsPrefilledCheckedAndSaved() {
        ShippingActivity activity = Robolectric.setupActivity(ShippingActivity.class);
        // Address fields fill in after setup; a non-empty street shows they have arrived.
        TestUtil.waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.street_text_field).length() > 0);
        assertEquals("2B", text(activity.getWindow().getDecorView(), R.id.apartment_text_field));
        // A blank city must be refused with a toast before any save.
        type(activity, R.id.city_text_field, "");
        TestUtil.click(activity.findViewById(R.id.save_button));
        assertEquals("Please fill in the street, city, state and zip.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.city_text_field, "Chicago");
        TestUtil.click(activity.findViewById(R.id.save_button));
        TestUtil.waitUntil(activity::isFinishing);
        // The save writes into the cart object, changing the city and keeping the apartment.
        assertEquals("Chicago", cart.get("city").getAsString());
        assertEquals("2B", cart.get("apt").getAsString());
    }

    @Test
    public void cardIsSavedOrPayPalChosen() {
        CardActivity activity = Robolectric.setupActivity(CardActivity.class);
        TestUtil.click(activity.findViewById(R.id.save_button));
        assertEquals("Please enter the card number, expiry and CVC.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.card_number_text_field, "4242 4242 4242 4242");
        type(activity, R.id.expiry_text_field, "12/30");
        type(activity, R.id.cvc_text_field, "123");
        TestUtil.click(activity.findViewById(R.id.save_button));
        TestUtil.waitUntil(activity::isFinishing);
        // The saved card is described by brand and last four digits, and CARD becomes the default
        // source.
        assertEquals("Saved Visa ending in 4242.", ShadowToast.getTextOfLatestToast());
        assertEquals("CARD", CSPreferencesSingleton.getInstance().getString("DEFAULT_SOURCE"));

        // SHOW_PAYPAL false hides the PayPal button; a plain launch shows it, and tapping it
        // closes the screen at once and sets PAYPAL.
        assertEquals(View.GONE, Robolectric.buildActivity(CardActivity.class, new Intent().putExtra("SHOW_PAYPAL", false))
                .setup().get().findViewById(R.id.paypal_button).getVisibility());
        CardActivity payPal = Robolectric.setupActivity(CardActivity.class);
        TestUtil.click(payPal.findViewById(R.id.paypal_button));
        assertTrue(payPal.isFinishing());
        assertEquals("PAYPAL", CSPreferencesSingleton.getInstance().getString("DEFAULT_SOURCE"));
    }
}
