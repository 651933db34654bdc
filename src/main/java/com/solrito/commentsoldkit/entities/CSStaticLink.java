package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A web page of the store's, opened in the browser.
 */
public class CSStaticLink {
    @SerializedName("navigation_title")
    private String navigationTitle;
    private String url;

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public String getUrl() {
        return url;
    }
}
