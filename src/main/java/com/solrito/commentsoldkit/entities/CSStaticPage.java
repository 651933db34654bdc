/*
 * Gson reads it from the settings' "static_pages" list; navigationTitle comes from
 * "navigation_title", while title, text and image keep their own names.
 */
package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A page of the store's own text, shown by DetailPageActivity.
 */
public class CSStaticPage {
    @SerializedName("navigation_title")
    private String navigationTitle;
    private String title;
    private String text;
    private String image;

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
