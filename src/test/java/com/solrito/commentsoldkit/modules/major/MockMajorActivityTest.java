/*
 * Tests MockMajorActivity, which hosts three tabs, with a signed-in session. The tabs are a feed,
 * a waitlist and a profile list. The page helper switches tabs and returns the fragment's
 * RecyclerView, tapRow waits for rows before clicking one, and assertTab checks the title and icon
 * tints. Rows open products with their ids, and profile rows open dialogs, links, settings, a
 * detail page, or sign the user out.
 */
package com.solrito.commentsoldkit.modules.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.TestUtil;
import com.solrito.commentsoldkit.modules.checkout.CheckoutActivity;
import com.solrito.commentsoldkit.modules.detailpage.DetailPageActivity;
import com.solrito.commentsoldkit.modules.landing.LandingActivity;
import com.solrito.commentsoldkit.modules.product.ProductActivity;
import com.solrito.commentsoldkit.modules.profile.ProfileFragment;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;
import com.solrito.commentsoldkit.utils.CSSettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MockMajorActivityTest {
    private MockMajorActivity activity;

    @Before
    public void setUp() throws Exception {
        // Signing in before the activity exists gives it a session, so feed, waitlist and profile
        // requests run as that account.
        TestUtil.signIn();
        activity = Robolectric.setupActivity(MockMajorActivity.class);
    }

    /**
     * Idling the main looper runs the pending fragment work. The fragment is then taken by the
     * same index, which assumes the manager lists fragments in tab order.
     */
    private RecyclerView page(int position) {
        activity.goToTab(position);
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(position);
        return (RecyclerView) fragment.getView();
    }

    private Intent tapRow(RecyclerView list, int position, int expectedRows) {
        // Waits until the adapter holds the expected row count and that many rows are attached,
        // since getChildAt only sees attached views.
        TestUtil.waitUntil(() -> list.getAdapter().getItemCount() == expectedRows && list.getChildCount() == expectedRows);
        list.getChildAt(position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertTab(int position, String title) {
        assertEquals(title, activity.title.getText().toString());
        // Each of the three icons must carry an SRC_IN filter: csTintColor for the selected tab
        // and darker_gray for the others.
        for (int i = 0; i < 3; i++) {
            ImageView icon = activity.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_image_view);
            int color = ContextCompat.getColor(activity, i == position ? R.color.csTintColor : android.R.color.darker_gray);
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN), icon.getColorFilter());
        }
    }

    @Test
    public void tabsSetTitleAndTintAndCartOpensCheckout() {
        assertTab(0, "Recent Items");
        activity.tabLayout.getTabAt(1).select();
        assertTab(1, "Waitlist");
        activity.tabLayout.getTabAt(2).select();
        assertTab(2, "Profile");

        shadowOf(activity).clickMenuItem(R.id.cart_button);
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.showToolbar(false);
        assertEquals(View.GONE, activity.toolbarLayout.getVisibility());
        // A committed back-stack entry, with the looper idled, makes onBackPressed pop it instead
        // of closing the activity.
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), null).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void feedAndWaitlistRowsOpenTheirProduct() {
        Intent product = tapRow(page(0), 0, 3);
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // getIntExtra falls back to 0, so the expected 1 proves the extra was set; a feed row
        // carries no waitlist id.
        assertEquals(1, product.getIntExtra("PRODUCT_ID", 0));
        assertFalse(product.hasExtra("WAITLIST_ID"));

        RecyclerView waitlist = page(1);
        // The waitlist has one row, and it carries both product id 2 and waitlist entry id 31.
        Intent waitlisted = tapRow(waitlist, 0, 1);
        assertEquals("Denim Jacket", ((TextView) waitlist.getChildAt(0).findViewById(R.id.item_list_title)).getText().toString());
        assertEquals(2, waitlisted.getIntExtra("PRODUCT_ID", 0));
        assertEquals(31, waitlisted.getIntExtra("WAITLIST_ID", 0));
    }

    @Test
    public void profileRows() {
        // Reloads settings with an empty callback and waits until exactly one static link is
        // present before the profile page is built.
        CSSettingsManager.getInstance(activity).loadSettings(() -> { });
        TestUtil.waitUntil(() -> CSSettingsManager.getInstance(activity).settings.getStaticLinks().size() == 1);
        RecyclerView rows = page(2);
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().getFragments().get(2);

        // Row 0 opens a dialog whose message lists an order as name, variant in parentheses and
        // price.
        profile.profileRowTapped(0);
        TestUtil.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView orders = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Summer Dress (Red, S) $29.00", orders.getText().toString());

        profile.profileRowTapped(1);
        AlertDialog changeEmail = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) changeEmail.findViewById(R.id.custom)).getChildAt(0)).setText("ann.new@example.com");
        changeEmail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stored email changes only once the server answers; the account found by the session
        // token "jwt.test" must hold the new address too.
        TestUtil.waitUntil(() -> CSPreferencesSingleton.getInstance().getString("email").equals("ann.new@example.com"));
        assertEquals("ann.new@example.com", StubApiServer.findAccount("jwt", "jwt.test").get("email").getAsString());

        // Rows 2, 3, 4 and 6 each start one intent: a mailto link, the app notification settings,
        // a DetailPageActivity and a web link.
        profile.profileRowTapped(2);
        assertEquals("mailto:help@store.example", shadowOf(activity).getNextStartedActivity().getDataString());
        profile.profileRowTapped(3);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        profile.profileRowTapped(4);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("About Our Store", page.getStringExtra("title"));
        profile.profileRowTapped(6);
        assertEquals("https://store.example/terms", shadowOf(activity).getNextStartedActivity().getDataString());

        // Row 7 may lie outside the laid-out area, so the list scrolls and the test waits for its
        // view holder before clicking.
        rows.scrollToPosition(7);
        TestUtil.waitUntil(() -> rows.findViewHolderForAdapterPosition(7) != null);
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, landing.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // That row signs out: LandingActivity opens with the task cleared, and the stored jwt is
        // reset to "notSet".
        assertEquals("notSet", CSPreferencesSingleton.getInstance().getString("jwt"));
    }
}
