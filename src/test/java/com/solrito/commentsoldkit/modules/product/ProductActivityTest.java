/*
 * Tests ProductActivity for signed-in users, opened by product id and waitlist id. The open helper
 * waits for the product to load, pick chooses an entry in a size or color dialog, and add clicks
 * the add button and waits for a given toast. Cart, waitlist and analytics results are read from
 * StubApiServer, FirebaseAnalytics log lines and the shared preauthorization flag.
 */
package com.solrito.commentsoldkit.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.solrito.commentsoldkit.TestUtil;
import com.solrito.commentsoldkit.modules.waitlistauth.WaitlistAuthActivity;
import com.solrito.commentsoldkit.utils.CSTransitionHolderSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {
    @Before
    public void setUp() throws Exception {
        // Each test starts signed in, so cart and waitlist changes land on the "jwt.test" account.
        TestUtil.signIn();
    }

    private static ActivityController<ProductActivity> open(int productID, int waitlistID) {
        ActivityController<ProductActivity> controller = Robolectric.buildActivity(ProductActivity.class,
                new Intent().putExtra("PRODUCT_ID", productID).putExtra("WAITLIST_ID", waitlistID)).setup();
        // The product loads after setup; a non-empty name view marks its arrival, so other views
        // can be read.
        TestUtil.waitUntil(() -> controller.get().productNameTextView.length() > 0);
        return controller;
    }

    private static void pick(View button, int index) {
        TestUtil.click(button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, 0);
    }

    private static void add(ProductActivity activity, String toast) {
        TestUtil.click(activity.addItemButton);
        TestUtil.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsProductAndAddsToCartOrSoldOutToWaitlist() {
        ProductActivity activity = open(1, 0).get();
        assertEquals("Summer Dress", activity.toolbarTitle.getText().toString());
        assertEquals("$29.00", activity.productPriceTextView.getText().toString());
        assertEquals("Light cotton dress.", activity.productDescriptionTextView.getText().toString());
        // The counter reads current page plus one over the photo count, so page index 1 of three
        // photos shows "2/3".
        assertEquals("1/3", activity.photoCount.getText().toString());
        activity.bannerSlider.setCurrentItem(1);
        assertEquals("2/3", activity.photoCount.getText().toString());
        TestUtil.click(activity.playbackButton);
        assertEquals("https://video.store.example/dress.mp4", shadowOf(activity).getNextStartedActivity().getDataString());

        // Size is checked before color: with nothing picked it asks for a size, and with only a
        // size it asks for a color.
        add(activity, "Please pick a size.");
        pick(activity.sizeSelectButton, 0);
        add(activity, "Please pick a color.");
        pick(activity.colorSelectButton, 0);
        add(activity, "Added to your cart.");
        // Size index 1, shown as "Size: M", is sold out, so the same button puts it on the
        // waitlist instead.
        pick(activity.sizeSelectButton, 1);
        add(activity, "Sold out: added to your waitlist.");
        assertEquals("Size: M", activity.sizeSelectButton.getText().toString());
        assertEquals(2, StubApiServer.findAccount("jwt", "jwt.test").getAsJsonObject("cart").getAsJsonArray("products").size());
        // FirebaseAnalytics.logEvent writes parameters sorted by key, so Color, Device and Size
        // appear alphabetically; the whole log is the failure message.
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(logged, logged.contains("add_to_cart ParameterColor=Red ParameterDevice=Android ParameterSize=S"));
        assertTrue(logged, logged.contains("add_to_wishlist ParameterColor=Red ParameterDevice=Android ParameterSize=M"));
    }

    @Test
    public void authorizeShowsOnlyForAWaitlistedItemNotYetPreauthorized() {
        ProductActivity plain = open(3, 0).get();
        // Product 3 opened with waitlist id 0 hides the authorize button, the size picker and
        // playback.
        assertEquals(View.GONE, plain.authorizeButton.getVisibility());
        assertEquals(View.GONE, plain.sizeSelectButton.getVisibility());
        assertEquals(View.GONE, plain.playbackButton.getVisibility());

        // The preauthorized flag lives in a shared singleton, so each case sets it explicitly
        // before opening.
        CSTransitionHolderSingleton.getInstance().setPreAuthorized(false);
        ActivityController<ProductActivity> controller = open(2, 31);
        ProductActivity activity = controller.get();
        TestUtil.click(activity.authorizeButton);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitlistAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("WAITLIST_ID", 0));

        CSTransitionHolderSingleton.getInstance().setPreAuthorized(true);
        // Pausing and resuming lets the activity re-read the flag; once it is true, authorize is
        // hidden.
        controller.pause().resume();
        assertEquals(View.GONE, activity.authorizeButton.getVisibility());
    }
}
