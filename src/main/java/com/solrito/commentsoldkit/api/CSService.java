/*
 * Declares the store's HTTP endpoints for Retrofit, which CSAppModule turns into one singleton
 * implementation; each method only builds a Call, and nothing is sent until CSServiceManager
 * enqueues it. Paths are relative, so they resolve against the base URL set there. @Field
 * parameters travel as a form-encoded body, @Body objects as Gson-written JSON, and @Query values
 * in the URL. Endpoints that only report an outcome answer with CSStatus, whose message the
 * screens show.
 */
package com.solrito.commentsoldkit.api;

import com.solrito.commentsoldkit.entities.CSAddress;
import com.solrito.commentsoldkit.entities.CSCard;
import com.solrito.commentsoldkit.entities.CSCart;
import com.solrito.commentsoldkit.entities.CSOrder;
import com.solrito.commentsoldkit.entities.CSPostSignInEmail;
import com.solrito.commentsoldkit.entities.CSPostSignUp;
import com.solrito.commentsoldkit.entities.CSProduct;
import com.solrito.commentsoldkit.entities.CSSettings;
import com.solrito.commentsoldkit.entities.CSSignIn;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.entities.CSWaitlistOrder;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The store's API.
 */
public interface CSService {
    @GET("settings")
    Call<CSSettings> getSettings();

    @GET("products")
    Call<List<CSProduct>> getProducts();

    /**
     * The id goes in the URL as ?id=, so getProduct(12) asks for product?id=12.
     */
    @GET("product")
    Call<CSProduct> getProduct(@Query("id") int productID);

    @FormUrlEncoded
    @POST("cart/add")
    Call<CSStatus> postAddItem(@Field("product_id") int productID, @Field("color") String color, @Field("size") String size);

    @GET("waitlist")
    Call<List<CSWaitlistOrder>> getWaitlist();

    @GET("orders")
    Call<List<CSOrder>> getOrders();

    @FormUrlEncoded
    @POST("email")
    Call<CSStatus> postEmail(@Field("email") String email);

    @GET("cart")
    Call<CSCart> getCart();

    /**
     * Takes the cart item's string id from CSOrder, not a product id.
     */
    @FormUrlEncoded
    @POST("cart/remove")
    Call<CSStatus> postRemoveItem(@Field("id") String itemID);

    @FormUrlEncoded
    @POST("cart/checkout")
    Call<CSStatus> postCheckout(@Field("method") String method);

    @GET("card")
    Call<CSCard> getCard();

    @GET("waitlist/order")
    Call<CSWaitlistOrder> getWaitlistOrder(@Query("id") int waitlistID);

    @POST("address")
    Call<CSStatus> postAddress(@Body CSAddress address);

    /**
     * Answers with the saved card's brand and last four digits, which CardActivity shows.
     */
    @FormUrlEncoded
    @POST("card")
    Call<CSCard> postCard(@Field("number") String number, @Field("expiry") String expiry, @Field("cvc") String cvc);

    /**
     * Mixes both forms: the waitlist id goes in the URL, the shipping address as a JSON body.
     */
    @POST("waitlist/preauth")
    Call<CSStatus> postPreAuth(@Query("waitlist_id") String waitlistID, @Body CSAddress shipTo);

    @POST("login/email")
    Call<CSSignIn> postEmailLogin(@Body CSPostSignInEmail body);

    @POST("login/facebook")
    Call<CSSignIn> postFacebookLogin(@Query("token") String token);

    @POST("signup")
    Call<CSSignIn> postSignUp(@Body CSPostSignUp body);

    @POST("fcm-token")
    Call<CSStatus> postFCMToken(@Query("token") String token);

    @FormUrlEncoded
    @POST("password/code")
    Call<CSStatus> postResetCode(@Field("email") String email);

    @FormUrlEncoded
    @POST("password/reset")
    Call<CSStatus> postResetPassword(@Field("email") String email, @Field("code") String code, @Field("password") String password);
}
