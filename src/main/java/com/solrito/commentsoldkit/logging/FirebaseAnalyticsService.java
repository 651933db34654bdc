/*
 * Sends app analytics to Firebase Analytics and diagnostic text to Crashlytics, implementing
 * CSLoggingService. Each event method builds a fresh Bundle and tags it with ParameterDevice
 * "Android", adding currency "USD" for money events. It then logs the Bundle under a fixed event
 * name through FirebaseAnalytics.getInstance on the supplied Context. Cart amounts come from
 * CSCart.getFinalAmount, and product details come from CSProduct or from the cart's CSOrder items.
 * The purchase path logs one order event and then per-item events, and the add-to-cart and
 * waitlist paths share one private builder.
 */
package com.solrito.commentsoldkit.logging;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSOrder;
import com.solrito.commentsoldkit.entities.CSProduct;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsService implements CSLoggingService {

    /**
     * Informational text goes into the Crashlytics log under a fixed tag, so it is attached to
     * later crash reports; logError uses the same tag at error level.
     */
    public void writeToCustomLog(String msg) {
        Crashlytics.log(Log.INFO, "CS_KIT__", msg);
    }

    public void logError(String msg) {
        Crashlytics.log(Log.ERROR, "CS_KIT__", msg);
    }

    /**
     * Ties later Crashlytics reports to this device token and email.
     */
    public void setUser(String deviceToken, String email) {
        Crashlytics.setUserIdentifier(deviceToken);
        Crashlytics.setUserEmail(email);
    }

    /**
     * The cart's final amount is sent both as price and as value.
     */
    public void logStartCheckoutEvent(Context context, CSCart order) {
        Bundle docContent = new Bundle();
        docContent.putString("ParameterDevice", "Android");
        docContent.putString("currency", "USD");
        docContent.putDouble("price", order.getFinalAmount());
        docContent.putDouble("value", order.getFinalAmount());
        FirebaseAnalytics.getInstance(context).logEvent("begin_checkout", docContent);
    }

    /**
     * Cart additions are logged under add_to_cart and waitlist additions under add_to_wishlist,
     * both with the same parameters.
     */
    public void logAddToCartEvent(Context context, CSProduct productIn, String colorIn, String sizeIn) {
        logAddEvent(context, "add_to_cart", productIn, colorIn, sizeIn);
    }

    public void logAddToWaitlistEvent(Context context, CSProduct productIn, String colorIn, String sizeIn) {
        logAddEvent(context, "add_to_wishlist", productIn, colorIn, sizeIn);
    }

    /**
     * Records the chosen color and size with the product's name and its ID as a string. The
     * product's max retail figure is converted with Double.valueOf and sent as both price and
     * value.
     */
    private void logAddEvent(Context context, String key, CSProduct productIn, String colorIn, String sizeIn) {
        Bundle docContent = new Bundle();
        docContent.putString("ParameterDevice", "Android");
        docContent.putString("ParameterColor", colorIn);
        docContent.putString("ParameterSize", sizeIn);
        docContent.putString("item_name", productIn.getProductName());
        docContent.putString("item_id", String.valueOf(productIn.getProductID()));
        docContent.putString("currency", "USD");
        docContent.putDouble("price", Double.valueOf(productIn.getMaxRetail()));
        docContent.putDouble("value", Double.valueOf(productIn.getMaxRetail()));
        FirebaseAnalytics.getInstance(context).logEvent(key, docContent);
    }

    /**
     * Logs one ecommerce_purchase event for the whole order, with shipping, tax, coupon code,
     * payment method and whether the purchase succeeded. It then walks the cart's products to log
     * each line item.
     */
    public void logPurchaseEvent(Context context, String method, CSCart order, boolean success) {
        Bundle docContent = new Bundle();
        docContent.putString("ParameterDevice", "Android");
        docContent.putDouble("price", order.getFinalAmount());
        docContent.putDouble("value", order.getFinalAmount());
        docContent.putDouble("shipping", order.getShippingCharged());
        docContent.putDouble("tax", order.getTaxTotal());
        docContent.putString("currency", "USD");
        docContent.putString("coupon", order.getCouponString());
        docContent.putBoolean("success", success);
        docContent.putString("method", method);
        FirebaseAnalytics.getInstance(context).logEvent("ecommerce_purchase", docContent);

        // per-item purchase events
        for (int i=0; i < order.getProducts().size(); i++) {
            CSOrder productOrder = order.getProducts().get(i);
            Bundle itemContent = new Bundle();
            itemContent.putBoolean("success", success);
            itemContent.putString("method", method);
            // The item price stays the string returned by CSOrder, unlike the order-level event,
            // which sends doubles.
            itemContent.putString("rawPrice", productOrder.getPrice());
            itemContent.putString("currency", "USD");
            itemContent.putString("itemName", productOrder.getProductName());
            // The product's style is used as its item ID in both per-item events.
            itemContent.putString("itemId", productOrder.getStyle());
            itemContent.putString("color", productOrder.getColor());
            itemContent.putString("size", productOrder.getSize());
            itemContent.putString("ParameterDevice", "Android");

            // Each item is logged twice: once as "Item_Purchase" with camelCase keys and once as
            // "EventItemPurchase" with the same key names used by the other events.
            logCustomEvent(context, "Item_Purchase", itemContent);

            Bundle docContent2 = new Bundle();
            docContent2.putBoolean("success", success);
            docContent2.putString("method", method);
            docContent2.putString("price", productOrder.getPrice());
            docContent2.putString("value", productOrder.getPrice());
            docContent2.putString("currency", "USD");
            docContent2.putString("item_name", productOrder.getProductName());
            docContent2.putString("item_id", productOrder.getStyle());
            docContent2.putString("ParameterColor", productOrder.getColor());
            docContent2.putString("ParameterSize", productOrder.getSize());
            docContent2.putString("ParameterDevice", "Android");
            FirebaseAnalytics.getInstance(context).logEvent("EventItemPurchase", docContent2);


        }
    }

    /**
     * extraIn is sent as item_category and IDIn as item_id under view_item.
     */
    public void logContentViewEvent(Context context, String titleIn, String extraIn, String IDIn) {
        Bundle docContent = new Bundle();
        docContent.putString("ParameterDevice", "Android");
        docContent.putString("item_name", titleIn);
        docContent.putString("item_id", IDIn);
        docContent.putString("item_category", extraIn);
        FirebaseAnalytics.getInstance(context).logEvent("view_item", docContent);
    }

    /**
     * Search events carry the filter text, the in-stock flag and the collection ID as custom
     * parameters.
     */
    public void logSearchEvent(Context context, String filterIn, boolean inStock, String collID) {
        Bundle docContent = new Bundle();
        docContent.putString("ParameterDevice", "Android");
        docContent.putString("ParameterFilters", filterIn);
        docContent.putBoolean("ParameterInStock", inStock);
        docContent.putString("ParameterCollectionID", collID);
        FirebaseAnalytics.getInstance(context).logEvent("search", docContent);
    }

    public void logLogInEvent(Context context, String method, boolean success) {
        Bundle docContent = new Bundle();
        docContent.putString("ParameterDevice", "Android");
        docContent.putString("method", method);
        docContent.putBoolean("success", success);
        FirebaseAnalytics.getInstance(context).logEvent("login", docContent);
    }

    public void logSignUpEvent(Context context, String method, boolean success) {
        Bundle docContent = new Bundle();
        docContent.putString("ParameterDevice", "Android");
        docContent.putString("method", method);
        docContent.putBoolean("success", success);
        FirebaseAnalytics.getInstance(context).logEvent("sign_up", docContent);
    }

    /**
     * Sends a Bundle the caller built, unchanged, under the given event name; the purchase path
     * uses it for Item_Purchase.
     */
    public void logCustomEvent(Context context, String key, Bundle bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(key, bundle);
    }

}
