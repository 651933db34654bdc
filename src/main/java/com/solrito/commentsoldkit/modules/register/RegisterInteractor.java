/*
 * Handles the registration screen's background work: reading the Facebook profile after a Facebook
 * login, creating an email account, and sending the saved push token to the server. Results are
 * delivered asynchronously through RegisterContracts.InteractorOutput. A successful sign-up stores
 * the returned jwt and email in CSPreferencesSingleton, and a Facebook login stores the user ID
 * there. The injected service and serviceManager are filled in by the constructor and shared by
 * every request method.
 */
package com.solrito.commentsoldkit.modules.register;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.solrito.commentsoldkit.api.CSCallback;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.api.CSServiceManager;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.entities.CSPostSignUp;
import com.solrito.commentsoldkit.entities.CSSignIn;
import com.solrito.commentsoldkit.entities.CSStatus;
import com.solrito.commentsoldkit.logging.CSLogger;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterInteractor implements RegisterContracts.Interactor {
    /**
     * These are null until the application component injects them in the constructor; every
     * request method depends on them.
     */
    @Inject CSService service;
    @Inject CSServiceManager serviceManager;

    private RegisterContracts.InteractorOutput output;
    private Context context;

    RegisterInteractor(CSApplication application,
                       Context context,
                       RegisterContracts.InteractorOutput output) {
        // Injection runs first so that service and serviceManager are set before any caller can
        // start a request.
        application.getCSAppComponent().inject(this);

        this.context = context;
        this.output = output;
    }

    @Override
    public void getFacebookUserData(LoginResult fbLoginResult ) {
        // The Facebook user ID is saved under "userID" before the profile request is made, so it
        // is stored even if that request later returns nothing.
        CSPreferencesSingleton.getInstance().putString("userID", fbLoginResult.getAccessToken().getUserId());

        GraphRequest request = GraphRequest.newMeRequest(
                fbLoginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null result object still triggers a callback, with two empty strings,
                        // so the output is notified on every completion; fields missing from a
                        // non-null object also default to "".
                        if (object != null) {
                            String name = object.optString("name", "");
                            String email = object.optString("email", "");
                            output.receivedFacebookUserData(name, email);
                        } else {
                            output.receivedFacebookUserData("", "");
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // The request asks only for name and email, which are the two fields read in the callback.
        parameters.putString("fields", "name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void postSignUp(String name, String email, String password) {
        // The request body is a CSPostSignUp built from the three arguments, and the CSSignIn
        // response is handled by one of the two callbacks below.
        serviceManager.makeRequest(false, service.postSignUp(new CSPostSignUp(name, email, password)), new CSCallback<CSSignIn>() {
            @Override
            public void onSuccess(CSSignIn responseValue) {
                String jwt = responseValue.getJWT();
                String email = responseValue.getEmail();

                // The jwt and email are persisted before the logger and output are notified, so
                // code reacting to registerSucceeded can read them from preferences.
                CSPreferencesSingleton.getInstance().putString("jwt", jwt);
                CSPreferencesSingleton.getInstance().putString("email", email);

                CSLogger.getInstance().logSignUpEvent(context, "EMAIL", true);
                CSLogger.getInstance().setUser(jwt, email);
                output.registerSucceeded();
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed sign-up is logged as an unsuccessful "EMAIL" event, and the output
                // receives the throwable's localized message.
                CSLogger.getInstance().logSignUpEvent(context, "EMAIL", false);
                output.registerFailed(throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void postFCMToken() {
        // "notSet" is the stored marker for no device token; in that case no request is sent.
        String savedDeviceToken = CSPreferencesSingleton.getInstance().getString("fcm-deviceToken");
        if (!savedDeviceToken.equals("notSet")) {
            Call<CSStatus> call = this.service.postFCMToken(savedDeviceToken);
            call.enqueue(new Callback<CSStatus>() {
                @Override
                public void onResponse(@NonNull Call<CSStatus> call, @NonNull Response<CSStatus> response) {
                }

                @Override
                public void onFailure(@NonNull Call<CSStatus> call, @NonNull Throwable throwable) {
                    // Only transport failures are logged here.
                    CSLogger.getInstance().logError(throwable.getLocalizedMessage());
                }
            });
        }
    }
}
