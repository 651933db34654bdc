/*
 * The reply of the settings endpoint, with the store's pages, links, contact email and whether
 * Stripe is on.
 */
package com.solrito.commentsoldkit.entities;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's settings; empty until the API's arrive.
 */
public class CSSettings {
    @SerializedName("static_pages")
    private List<CSStaticPage> staticPages = new ArrayList<>();
    @SerializedName("static_links")
    private List<CSStaticLink> staticLinks = new ArrayList<>();
    /**
     * A missing key leaves false; as with the lists, Gson keeps what the no-argument constructor
     * set.
     */
    @SerializedName("stripe_enabled")
    private boolean stripeEnabled;
    @SerializedName("contact_email")
    private String contactEmail;

    public List<CSStaticPage> getStaticPages() {
        return staticPages;
    }

    public List<CSStaticLink> getStaticLinks() {
        return staticLinks;
    }

    public boolean stripeEnabled(Context context) {
        return stripeEnabled;
    }

    public String getContactEmail() {
        return contactEmail;
    }
}
