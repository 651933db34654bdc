/*
 * Runs the login module's network work and reports each outcome to its InteractorOutput. Email and
 * Facebook logins both go through the injected service manager. On success they save the returned
 * jwt and email to preferences, record a successful login event, set the logger's user and call
 * loginSucceeded. On failure they log out of the Facebook LoginManager, record a failed event and
 * pass the error's message to loginFailed. postFCMToken sends a stored push token once one has
 * been saved and ignores the reply.
 */
package com.solrito.commentsoldkit.modules.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSPostSignInEmail;
import com.solrito.commentsoldkit.entities.CSSignIn;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.logging.CSLogger;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginInteractor implements LoginContracts.Interactor {

    /**
     * Filled by inject in the constructor; it is null until then.
     */
    @Inject
    CSService service;

    @Inject
    CSServiceManager serviceManager;

    private Context context;
    private LoginContracts.InteractorOutput output;

    LoginInteractor(CSApplication context, Context applicationContext, LoginContracts.InteractorOutput output) {
        // Injection runs first so that service and serviceManager are set before any post method
        // can use them.
        context.getCSAppComponent().inject(this);
        // The separately passed application context is used only for logger events.
        this.context = applicationContext;
        this.output = output;
    }

    @Override
    public void postEmailLogin(final String email, final String password) {
        // The first argument is true here and false in the Facebook path; otherwise the two
        // requests are handled the same way.
        serviceManager.makeRequest(true, service.postEmailLogin(new CSPostSignInEmail(email, password)), new CSCallback<CSSignIn>() {
            @Override
            public void onSuccess(CSSignIn response) {
                // jwt and email come from the server response rather than the typed email, so the
                // stored email is what the server returned.
                String jwt = response.getJWT();
                String email = response.getEmail();
                CSPreferencesSingleton.getInstance().putString("jwt", jwt);
                CSPreferencesSingleton.getInstance().putString("email", email);
                CSLogger.getInstance().logLogInEvent(context, "EMAIL", true);
                CSLogger.getInstance().setUser(jwt, email);
                output.loginSucceeded();
            }

            @Override
            public void onError(Throwable error) {
                // Facebook logout runs on every failure, including email failures, so no Facebook
                // session is left behind after a failed login.
                LoginManager.getInstance().logOut();
                CSLogger.getInstance().logLogInEvent(context, "EMAIL", false);
                output.loginFailed(error.getLocalizedMessage());
            }
        });
    }

    @Override
    public void postFacebookLogin(final LoginResult result) {
        // getAccessToken is dereferenced without a check, so result must carry an access token.
        String token = result.getAccessToken().getToken();
        final CSPreferencesSingleton preferences = CSPreferencesSingleton.getInstance();
        // The Facebook user id is saved before the request, so it stays in preferences even if the
        // server login later fails.
        preferences.putString("userID", result.getAccessToken().getUserId());

        serviceManager.makeRequest(false, service.postFacebookLogin(token), new CSCallback<CSSignIn>() {
            @Override
            public void onSuccess(CSSignIn response) {
                String jwt = response.getJWT();
                String email = response.getEmail();
                preferences.putString("jwt", jwt);
                preferences.putString("email", email);
                CSLogger.getInstance().logLogInEvent(context, "FACEBOOK", true);
                CSLogger.getInstance().setUser(jwt, email);
                output.loginSucceeded();
            }

            @Override
            public void onError(Throwable error) {
                LoginManager.getInstance().logOut();
                CSLogger.getInstance().logLogInEvent(context, "FACEBOOK", false);
                output.loginFailed(error.getLocalizedMessage());
            }
        });
    }

    @Override
    public void postFCMToken() {
        String token = CSPreferencesSingleton.getInstance().getString("fcm-deviceToken");
        // The string "notSet" marks that no token has been saved yet; equals is called on the
        // value, so a null from getString would throw here.
        if (!token.equals("notSet")) {
            service.postFCMToken(token).enqueue(new Callback<CSStatus>() {
                // Every response is ignored, including non-success HTTP codes; only transport
                // failures reach onFailure and are logged.
                @Override
                public void onResponse(@NonNull Call<CSStatus> call, @NonNull Response<CSStatus> response) {
                    //void on purpose
                }

                @Override
                public void onFailure(@NonNull Call<CSStatus> call, @NonNull Throwable error) {
                    CSLogger.getInstance().logError(error.getLocalizedMessage());
                }
            });
        }
    }
}
