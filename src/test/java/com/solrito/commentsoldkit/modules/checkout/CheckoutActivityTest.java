/*
 * Signs Ann in through TestUtil and StubApiServer, opens CheckoutActivity and waits for its single
 * cart row. The first test checks the row and total, then sees a checkout declined and logged with
 * success=false. It then sets paymentsApproved and checks out again, expecting the screen to close
 * and a second order on the account. The second test removes the only row and expects an empty
 * cart with no checkout button.
 */
package com.solrito.commentsoldkit.modules.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {
    private CheckoutActivity activity;

    @Before
    public void setUp() throws Exception {
        TestUtil.signIn();
        activity = Robolectric.setupActivity(CheckoutActivity.class);
        // waitUntil polls up to 200 times at 25 ms, about five seconds, before failing.
        TestUtil.waitUntil(() -> activity.recyclerView.getChildCount() == 1);
    }

    @Test
    public void declinedThenPaidCheckout() {
        View row = activity.recyclerView.getChildAt(0);
        assertEquals("Summer Dress", ((TextView) row.findViewById(R.id.item_list_title)).getText().toString());
        assertEquals("Yellow M", ((TextView) row.findViewById(R.id.variant_values)).getText().toString());
        // The cart total the server's cart yields, reused in the analytics checks below.
        assertEquals("Total: $36.32", activity.totalText.getText().toString());

        TestUtil.click(activity.checkoutButton);
        // This attempt runs before paymentsApproved is set.
        TestUtil.waitUntil(() -> "Your payment was declined.".equals(ShadowToast.getTextOfLatestToast()));
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(logged, logged.contains("begin_checkout ParameterDevice=Android currency=USD price=36.32"));
        // The failed attempt is still logged as a purchase with success=false.
        assertTrue(logged, logged.contains("method=CARD price=36.32 shipping=5.0 success=false"));

        // A static switch on StubApiServer; the next checkout is accepted.
        StubApiServer.paymentsApproved = true;
        TestUtil.click(activity.checkoutButton);
        TestUtil.waitUntil(activity::isFinishing);
        assertEquals("Thank you for your order!", ShadowToast.getTextOfLatestToast());
        // Counts the orders recorded on the account that holds the test jwt.
        assertEquals(2, StubApiServer.findAccount("jwt", "jwt.test").getAsJsonArray("orders").size());
    }

    @Test
    public void removingTheLastItemEmptiesTheCart() {
        // TestUtil.click idles the looper so the tap is processed before polling.
        TestUtil.click(activity.recyclerView.getChildAt(0).findViewById(R.id.remove_button));
        TestUtil.waitUntil(() -> "Your cart is empty.".equals(activity.totalText.getText().toString()));
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        // With nothing to buy, the checkout button is hidden.
        assertEquals(View.GONE, activity.checkoutButton.getVisibility());
    }
}
