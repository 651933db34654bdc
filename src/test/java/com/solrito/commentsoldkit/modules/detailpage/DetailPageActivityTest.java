/*
 * Drives DetailPageActivity with a title, an HTML body and an image name in the launch intent. It
 * checks what the title, body and header image show, and that the home button closes the screen.
 */
package com.solrito.commentsoldkit.modules.detailpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailPageActivityTest {
    /**
     * Builds, creates, starts and resumes the activity with fixed title and body extras, so only
     * the image extra differs between calls.
     */
    private static DetailPageActivity open(String image) {
        return Robolectric.buildActivity(DetailPageActivity.class, new Intent().putExtra("title", "About Our Store")
                .putExtra("text", "<p>We sell <b>clothes</b>.</p>").putExtra("image", image)).setup().get();
    }

    @Test
    public void showsTitleHtmlAndOptionalImageAndCloses() {
        DetailPageActivity withImage = open("image_placeholder");
        assertEquals("About Our Store", withImage.titleView.getText().toString());
        // The body arrives as HTML, so the expected text has the paragraph and bold tags stripped;
        // trim ignores whitespace around the rendered text.
        assertEquals("We sell clothes.", withImage.detailTextView.getText().toString().trim());
        assertEquals(View.VISIBLE, withImage.imageHeader.getVisibility());
        assertNotNull(withImage.imageHeader.getDrawable());

        DetailPageActivity withoutImage = open("");
        // An empty image name must hide the header image rather than show an empty view.
        assertEquals(View.GONE, withoutImage.imageHeader.getVisibility());
        shadowOf(withoutImage).clickMenuItem(android.R.id.home);
        assertTrue(withoutImage.isFinishing());
    }
}
