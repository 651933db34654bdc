/*
 * Builds the single CSService: an OkHttp client that adds the stored jwt, Gson conversion, and a
 * callback executor that posts results to the main thread so callers can touch views.
 */
package com.solrito.commentsoldkit.dagger;

import android.os.Handler;
import android.os.Looper;

import com.solrito.commentsoldkit.R;
import com.solrito.commentsoldkit.api.CSService;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class CSAppModule {
    private final CSApplication application;

    public CSAppModule(CSApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    CSService provideService() {
        // A signed-in shopper's jwt goes with every call.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // The jwt is read on every request, so signing in or out applies to the next call
            // without rebuilding the client; any stored value except "notSet" is sent as "Bearer "
            // followed by the jwt.
            String jwt = CSPreferencesSingleton.getInstance().getString("jwt");
            if (!jwt.equals("notSet")) {
                request = request.newBuilder().header("Authorization", "Bearer " + jwt).build();
            }
            return chain.proceed(request);
        }).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit resolves CSService's relative paths against this base URL, which must end in a
        // slash.
        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.api_base_url))
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CSService.class);
    }
}
