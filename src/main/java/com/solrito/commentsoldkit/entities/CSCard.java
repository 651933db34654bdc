package com.solrito.commentsoldkit.entities;

public class CSCard {
    public String getFormattedCard() {
        return "";
    }
}
