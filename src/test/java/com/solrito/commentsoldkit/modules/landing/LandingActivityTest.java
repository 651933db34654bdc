/*
 * Starts StubApiServer and opens LandingActivity. It checks the version label, a settings load
 * that ends with the progress bar hidden, and which screen each of the two buttons starts.
 */
package com.solrito.commentsoldkit.modules.landing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.solrito.commentsoldkit.TestUtil;
import com.solrito.commentsoldkit.modules.login.LoginActivity;
import com.solrito.commentsoldkit.modules.register.RegisterActivity;
import com.solrito.commentsoldkit.utils.CSSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {
    @Test
    public void showsVersionLoadsSettingsAndOpensLoginAndSignUp() throws Exception {
        StubApiServer.start();
        LandingActivity activity = Robolectric.setupActivity(LandingActivity.class);
        assertEquals("Version 1.0", activity.versionLabel.getText().toString());
        // The settings load finishes after setup, and the progress bar going GONE marks its end,
        // so the page count is read only after this wait.
        TestUtil.waitUntil(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(2, CSSettingsManager.getInstance(activity).settings.getStaticPages().size());

        TestUtil.click(activity.loginButton);
        // getNextStartedActivity removes the intent it returns, so each click is checked right
        // after it is made.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestUtil.click(activity.signUpButton);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
