/*
 * Under Robolectric, calls each FirebaseAnalyticsService logging method and compares what
 * ShadowLog recorded under the "FirebaseAnalytics" and "Crashlytics" tags. The expected lines are
 * exact and ordered, so event names, parameter keys and number formats are all pinned. In each
 * line the keys appear sorted, with capitals first. The cart matches CSCartTest's, so its final
 * amount is 45.
 */
package com.solrito.commentsoldkit.logging;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSProduct;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FirebaseAnalyticsService service = new FirebaseAnalyticsService();

    private static List<String> logged(String tag) {
        // Each entry becomes its priority number and message; 4 is Log.INFO.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.type + " " + log.msg).collect(Collectors.toList());
    }

    @Test
    public void eventsReachAnalyticsWithTheirParameters() {
        Gson gson = new Gson();
        // Final amount 50 + 4 + 6 − 5 − 10 = 45, which shows up as price and value in
        // begin_checkout and ecommerce_purchase.
        CSCart cart = gson.fromJson("{\"subtotal\":50,\"tax_total\":4,\"ship_charged\":6,\"coupon_discount\":5,"
                + "\"deduced_balance\":10,\"coupon\":\"SAVE5\",\"products\":[{\"price\":\"50.00\",\"product_name\":\"Dress\","
                + "\"style\":\"D1\",\"color\":\"Red\",\"size\":\"M\"}]}", CSCart.class);
        CSProduct product = gson.fromJson("{\"product_id\":7,\"product_name\":\"Dress\",\"max_retail\":\"50.00\"}", CSProduct.class);
        Bundle custom = new Bundle();
        custom.putString("screen", "cart");

        service.logStartCheckoutEvent(context, cart);
        service.logAddToCartEvent(context, product, "Red", "M");
        service.logAddToWaitlistEvent(context, product, "Blue", "S");
        service.logPurchaseEvent(context, "CARD", cart, false);
        service.logContentViewEvent(context, "Dress", "Dresses", "7");
        service.logSearchEvent(context, "red", true, "3");
        service.logSignUpEvent(context, "EMAIL", true);
        service.logCustomEvent(context, "opened", custom);

        // Add-to-cart and add-to-wishlist share this line, differing only in color and size;
        // prices are the product's max_retail read as a number.
        String item = "ParameterColor=%s ParameterDevice=Android ParameterSize=%s currency=USD item_id=7 item_name=Dress price=50.0 value=50.0";
        // One purchase call yields three lines here: the cart-level ecommerce_purchase, then
        // Item_Purchase and EventItemPurchase for its single product, which keep the raw "50.00"
        // price and use style D1 as the id.
        assertEquals(Arrays.asList(
                "4 begin_checkout ParameterDevice=Android currency=USD price=45.0 value=45.0",
                "4 add_to_cart " + String.format(item, "Red", "M"),
                "4 add_to_wishlist " + String.format(item, "Blue", "S"),
                "4 ecommerce_purchase ParameterDevice=Android coupon=SAVE5 currency=USD method=CARD price=45.0 shipping=6.0 success=false tax=4.0 value=45.0",
                "4 Item_Purchase ParameterDevice=Android color=Red currency=USD itemId=D1 itemName=Dress method=CARD rawPrice=50.00 size=M success=false",
                "4 EventItemPurchase ParameterColor=Red ParameterDevice=Android ParameterSize=M currency=USD item_id=D1 item_name=Dress method=CARD price=50.00 success=false value=50.00",
                "4 view_item ParameterDevice=Android item_category=Dresses item_id=7 item_name=Dress",
                "4 search ParameterCollectionID=3 ParameterDevice=Android ParameterFilters=red ParameterInStock=true",
                "4 sign_up ParameterDevice=Android method=EMAIL success=true",
                "4 opened screen=cart"), logged("FirebaseAnalytics"));
    }

    @Test
    public void logLinesAndUserReachCrashlytics() {
        service.writeToCustomLog("cart opened");
        service.logError("card declined");
        service.setUser("jwt-1", "ann@example.com");
        // Log.INFO is 4 and Log.ERROR is 6; plain log lines carry a CS_KIT__ prefix, while the
        // user's id and email are logged as key=value at info.
        assertEquals(Arrays.asList(Log.INFO + " CS_KIT__: cart opened", Log.ERROR + " CS_KIT__: card declined",
                "4 userIdentifier=jwt-1", "4 userEmail=ann@example.com"), logged("Crashlytics"));
    }

    @Test
    public void loginEventGoesThroughCSLogger() {
        // Only the login line is expected, because Robolectric clears ShadowLog between tests.
        CSLogger.getInstance().logLogInEvent(context, "FACEBOOK", false);
        assertEquals(Arrays.asList("4 login ParameterDevice=Android method=FACEBOOK success=false"), logged("FirebaseAnalytics"));
    }
}
