/*
 * Tests RegisterActivity against StubApiServer: refusing mismatched passwords and a taken email,
 * then a successful sign-up. It also checks the Facebook prefill path, driven through a
 * RegisterInteractor built by the test.
 */
package com.solrito.commentsoldkit.modules.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.solrito.commentsoldkit.TestUtil;
import com.solrito.commentsoldkit.app.CSApplication;
import com.solrito.commentsoldkit.modules.major.MockMajorActivity;
import com.solrito.commentsoldkit.utils.CSPreferencesSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        StubApiServer.start();
        activity = Robolectric.setupActivity(RegisterActivity.class);
    }

    /**
     * Every attempt uses the same name and password, varying only the email and the confirmation.
     */
    private void signUp(String email, String confirmation) {
        activity.nameTextField.setText("Bea Buyer");
        activity.emailTextField.setText(email);
        activity.passwordTextField.setText("pass123");
        activity.passwordConfirmTextField.setText(confirmation);
        TestUtil.click(activity.signUpButton);
    }

    @Test
    public void signUpRefusesUnmatchedPasswordsAndTakenEmailThenOpensMainScreen() {
        signUp("bea@example.com", "pass124");
        // Mismatched passwords are refused before any request is made.
        assertEquals("The passwords do not match.", ShadowToast.getTextOfLatestToast());
        // An uppercase variant of an existing address must still count as taken.
        signUp("ANN@example.com", "pass123");
        TestUtil.waitUntil(() -> "That email is already taken.".equals(ShadowToast.getTextOfLatestToast()));

        signUp("bea@example.com", "pass123");
        TestUtil.waitUntil(activity::isFinishing);
        assertEquals(MockMajorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("bea@example.com", CSPreferencesSingleton.getInstance().getString("email"));
        // Success opens the main screen, stores the email locally and creates the account with the
        // given password.
        assertEquals("pass123", StubApiServer.findAccount("email", "bea@example.com").get("password").getAsString());
    }

    @Test
    public void facebookPrefillAnswersEvenWhenFacebookCannotBeReached() {
        TestUtil.click(activity.facebookFrame);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // Typing a name first makes the prefill's answer visible: the field ends up empty, and the
        // Facebook user id is still stored.
        activity.nameTextField.setText("typed");
        new RegisterInteractor((CSApplication) activity.getApplication(), activity, activity)
                .getFacebookUserData(TestUtil.facebookLoginResult("fb-token-ann"));
        TestUtil.waitUntil(() -> activity.nameTextField.getText().length() == 0);
        assertEquals("fb-user-1", CSPreferencesSingleton.getInstance().getString("userID"));
    }
}
