/*
 * Pairs the requests LoginActivity makes of its interactor with the two callbacks that report
 * login success or failure.
 */
package com.solrito.commentsoldkit.modules.login;

import com.facebook.login.LoginResult;

public interface LoginContracts {
    interface Interactor {
        void postEmailLogin(String email, String password);

        void postFacebookLogin(LoginResult result);

        void postFCMToken();
    }

    interface InteractorOutput {
        void loginSucceeded();

        void loginFailed(String message);
    }
}
