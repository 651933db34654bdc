package com.solrito.commentsoldkit.modules.profile;

import android.support.v4.app.Fragment;

public class ProfileFragment extends Fragment {
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }
}
