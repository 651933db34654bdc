/*
 * Exercises LoginActivity against StubApiServer through email login, Facebook login and the
 * forgot-password link. A stored push token is expected to reach the account only after a
 * successful sign-in. Each success is checked the same way: the screen finishes, the main screen
 * opens with the task cleared, and the token upload lands.
 */
package com.solrito.commentsoldkit.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonPrimitive;
import com.solrito.commentsoldkit.TestUtil;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.modules.major.MockMajorActivity;
import com.solrito.commentsoldkit.modules.password.PasswordActivity;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StubApiServer.start();
        // The push token is stored before the activity starts; assertMainScreenOpened later
        // expects this same "device-1" value on the account.
        CSPreferencesSingleton.getInstance().putString("fcm-deviceToken", "device-1");
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * Fills both fields and clicks the email button; an empty string leaves that field blank.
     */
    private void logIn(String email, String password) {
        activity.emailTextField.setText(email);
        activity.passwordTextField.setText(password);
        TestUtil.click(activity.emailLoginButton);
    }

    private void assertMainScreenOpened() {
        // Login finishes the activity only after the server answers, so the test waits before
        // reading the started intent.
        TestUtil.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MockMajorActivity.class.getName(), next.getComponent().getClassName());
        // Masking keeps only that bit, so other flags on the intent don't matter: the assertion
        // holds exactly when CLEAR_TASK is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The token upload can end after the screen switch, so this polls the account until its
        // fcm_token equals "device-1".
        TestUtil.waitUntil(() -> new JsonPrimitive("device-1").equals(StubApiServer.findAccount("email", "ann@example.com").get("fcm_token")));
    }

    @Test
    public void emailLoginStoresSessionOpensMainScreenAndUploadsPushToken() {
        logIn("ann@example.com", "");
        // The blank-password check shows its toast at once, without a request, so no wait is
        // needed here.
        assertEquals("Please enter your email and password.", ShadowToast.getTextOfLatestToast());
        logIn("ann@example.com", "wrong");
        TestUtil.waitUntil(() -> "Wrong email or password.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must leave the push token unsent.
        assertNull(StubApiServer.findAccount("email", "ann@example.com").get("fcm_token"));

        logIn("ann@example.com", "secret1");
        assertMainScreenOpened();
        assertEquals("ann@example.com", CSPreferencesSingleton.getInstance().getString("email"));
        assertEquals(StubApiServer.findAccount("email", "ann@example.com").get("jwt").getAsString(),
                CSPreferencesSingleton.getInstance().getString("jwt"));
    }

    @Test
    public void facebookLoginSignsInWithTheFacebookToken() {
        TestUtil.click(activity.facebookFrame);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // The Facebook flow runs in another activity, so the test builds a LoginInteractor itself
        // and feeds it results carrying known tokens.
        LoginInteractor interactor = new LoginInteractor((CSApplication) activity.getApplication(), activity, activity);
        interactor.postFacebookLogin(TestUtil.facebookLoginResult("fb-token-unknown"));
        TestUtil.waitUntil(() -> "No shopper is linked to this Facebook account.".equals(ShadowToast.getTextOfLatestToast()));
        interactor.postFacebookLogin(TestUtil.facebookLoginResult("fb-token-ann"));
        assertMainScreenOpened();
        assertEquals("fb-user-1", CSPreferencesSingleton.getInstance().getString("userID"));
    }

    @Test
    public void forgotPasswordOpensResetWithTheEmail() {
        activity.emailTextField.setText("ann@example.com");
        TestUtil.click(activity.forgotPasswordButton);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ann@example.com", next.getStringExtra("email"));
    }
}
