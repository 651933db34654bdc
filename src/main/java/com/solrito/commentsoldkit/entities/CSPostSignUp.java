/*
 * The JSON body for postSignUp, written by Gson as name, email and password.
 */
package com.solrito.commentsoldkit.entities;

public class CSPostSignUp {
    private String name;
    private String email;
    private String password;

    public CSPostSignUp(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }
}
