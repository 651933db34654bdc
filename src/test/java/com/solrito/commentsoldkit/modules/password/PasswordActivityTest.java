/*
 * Walks PasswordActivity through a password reset against StubApiServer. The test requests a code
 * for the email passed in the intent, reads that code back from the account, and then tries
 * mismatched passwords, a wrong code and finally the right one.
 */
package com.solrito.commentsoldkit.modules.password;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solrito.commentsoldkit.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    @Test
    public void resetCodeThenNewPassword() throws Exception {
        StubApiServer.start();
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra("email", "ann@example.com")).setup().get();
        TestUtil.click(activity.sendResetCodeButton);
        TestUtil.waitUntil(() -> "A reset code was sent to your email.".equals(ShadowToast.getTextOfLatestToast()));
        // The test reads the generated code straight from the account.
        String code = StubApiServer.findAccount("email", "ann@example.com").get("reset_code").getAsString();

        activity.passwordTextField.setText("newSecret");
        activity.passwordConfirmTextField.setText("other");
        activity.resetCodeTextField.setText(code);
        TestUtil.click(activity.resetPasswordButton);
        // The mismatch is caught before any request, so the toast is checked without waiting.
        assertEquals("The passwords do not match.", ShadowToast.getTextOfLatestToast());

        activity.passwordConfirmTextField.setText("newSecret");
        // Picks a code certain to differ from the real one: if the real code is "000000" it types
        // "111111", otherwise "000000".
        activity.resetCodeTextField.setText("000000".equals(code) ? "111111" : "000000");
        TestUtil.click(activity.resetPasswordButton);
        TestUtil.waitUntil(() -> "Wrong reset code.".equals(ShadowToast.getTextOfLatestToast()));

        activity.resetCodeTextField.setText(code);
        TestUtil.click(activity.resetPasswordButton);
        TestUtil.waitUntil(activity::isFinishing);
        assertEquals("Your password has been reset.", ShadowToast.getTextOfLatestToast());
        // Success finishes the screen and replaces the account's password with the new one.
        assertEquals("newSecret", StubApiServer.findAccount("email", "ann@example.com").get("password").getAsString());
    }
}
