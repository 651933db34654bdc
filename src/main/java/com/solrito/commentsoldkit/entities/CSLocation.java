package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A store where a cart can be picked up.
 */
public class CSLocation {
    private String id;
    @SerializedName("display_address")
    private String displayAddress;

    public String getID() {
        return id;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }
}
