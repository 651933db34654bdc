/*
 * The reply to login and sign-up: the shopper's jwt and email.
 */
package com.solrito.commentsoldkit.entities;

public class CSSignIn {
    private String jwt;
    private String email;

    public String getJWT() {
        return jwt;
    }

    public String getEmail() {
        return email;
    }
}
