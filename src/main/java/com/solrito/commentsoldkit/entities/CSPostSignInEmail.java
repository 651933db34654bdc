/*
 * The JSON body for postEmailLogin; Gson writes both fields under their own names.
 */
package com.solrito.commentsoldkit.entities;

public class CSPostSignInEmail {
    private String email;
    private String password;

    public CSPostSignInEmail(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
