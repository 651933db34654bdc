package com.solrito.commentsoldkit;

import static org.junit.Assert.fail;

import android.view.View;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;

import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubserver.StubApiServer;

public class TestUtil {
    /** A tap as the user makes it; idling lets ButterKnife's debouncer take the next tap. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** What the Facebook SDK hands back after a login, built with its public constructors. */
    public static LoginResult facebookLoginResult(String token) {
        AccessToken accessToken = new AccessToken(token, "100000000000001", "fb-user-1", Collections.singleton("email"),
                null, null, new Date(System.currentTimeMillis() + 3600000), null, null);
        return new LoginResult(accessToken, Collections.singleton("email"), Collections.emptySet());
    }

    /** Starts the stand-in server with Ann signed in, as a login leaves her. */
    public static void signIn() throws Exception {
        StubApiServer.start();
        StubApiServer.findAccount("email", "ann@example.com").addProperty("jwt", "jwt.test");
        CSPreferencesSingleton.getInstance().putString("jwt", "jwt.test");
        CSPreferencesSingleton.getInstance().putString("email", "ann@example.com");
    }
}
