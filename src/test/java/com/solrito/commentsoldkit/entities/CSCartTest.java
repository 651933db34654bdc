/*
 * Builds carts from JSON fragments with Gson, using the API's field names, and checks the totals,
 * the currency text, address completeness and format, and local pickup.
 */
package com.solrito.commentsoldkit.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class CSCartTest {
    /**
     * The four parts that isAddressSet requires.
     */
    private static final String ADDRESS = "\"street\":\"1 Main St\",\"city\":\"Town\",\"state\":\"ST\",\"zip\":\"12345\"";

    private static CSCart cart(String json) {
        // Wraps the fragment in braces; keys left out keep Gson's field defaults.
        return new Gson().fromJson("{" + json + "}", CSCart.class);
    }

    @Test
    public void finalAmountAndCurrency() {
        CSCart cart = cart("\"subtotal\":50,\"tax_total\":4,\"ship_charged\":6,\"coupon_discount\":5,\"deduced_balance\":10");
        // 50 + 4 + 6 − 5 − 10 = 45: tax and shipping are added, and the coupon and deducted
        // balance are subtracted.
        assertEquals(45.0, cart.getFinalAmount(), 0.001);
        assertEquals("$45.00", cart.getFormattedCurrency(cart.getFinalAmount(), false));
        // The negative flag wraps the amount as -(…), but zero prints as plain $0.00 either way.
        assertEquals("-($5.00)", cart.getFormattedCurrency(5.0, true));
        assertEquals("$0.00", cart.getFormattedCurrency(0.0, true));
        assertEquals("$0.00", cart.getFormattedCurrency(0.0, false));
    }

    @Test
    public void addressNeedsStreetCityStateAndZip() {
        assertTrue(cart(ADDRESS).isAddressSet());
        // An empty zip fails just as an absent one does.
        assertFalse(cart(ADDRESS.replace("12345", "")).isAddressSet());
        assertFalse(cart("\"street\":\"1 Main St\",\"city\":\"Town\",\"state\":\"ST\"").isAddressSet());
        assertEquals("1 Main St\nTown, ST 12345", cart(ADDRESS).getAddressString());
        // The apartment comes first on the street line, followed by a space.
        assertEquals("2B 1 Main St\nTown, ST 12345", cart(ADDRESS + ",\"apt\":\"2B\"").getAddressString());
    }

    @Test
    public void localPickup() {
        CSCart cart = cart("\"local_pickup_enabled\":true,\"is_local\":true,"
                + "\"locations\":[{\"id\":\"1\",\"display_address\":\"Shop, 2 High St\"}]");
        assertTrue(cart.isLocalPickupEnabled());
        // Pickup is final with enabled plus is_local, or with local_pickup alone; enabled alone is
        // not enough.
        assertTrue(cart.localPickupFinal());
        assertTrue(cart("\"local_pickup\":true").localPickupFinal());
        assertFalse(cart("\"local_pickup_enabled\":true").localPickupFinal());
        assertEquals("Shop, 2 High St", cart.localPickupString("1"));
        // An id that matches no location falls back to the generic text.
        assertEquals("Pickup at store.", cart.localPickupString("9"));
    }
}
