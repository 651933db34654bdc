/*
 * Pairs the sign-up requests (a Facebook profile lookup, an email sign-up and postFCMToken) with
 * callbacks that deliver the profile's name and email, a success or a failure message.
 */
package com.solrito.commentsoldkit.modules.register;

import com.facebook.login.LoginResult;

public interface RegisterContracts {
    interface Interactor {
        void getFacebookUserData(LoginResult fbLoginResult);

        void postSignUp(String name, String email, String password);

        void postFCMToken();
    }

    interface InteractorOutput {
        void receivedFacebookUserData(String name, String email);

        void registerSucceeded();

        void registerFailed(String message);
    }
}
