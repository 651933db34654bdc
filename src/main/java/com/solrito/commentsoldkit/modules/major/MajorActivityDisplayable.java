package com.solrito.commentsoldkit.modules.major;

import android.os.Bundle;

/**
 * What the main screen offers the pages it holds.
 */
public interface MajorActivityDisplayable {
    void pushNewActivity(Class<?> cls, Bundle extras);

    void showToolbar(boolean shouldShow);

    void goToTab(int position);

    void updateToolbarWithTitle(int selectedIndex);
}
