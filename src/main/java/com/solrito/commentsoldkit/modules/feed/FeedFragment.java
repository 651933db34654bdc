package com.solrito.commentsoldkit.modules.feed;

import android.support.v4.app.Fragment;

import com.solrito.commentsoldkit.utils.CSFeedType;

public class FeedFragment extends Fragment {
    public static FeedFragment newInstance(CSFeedType feedType) {
        return new FeedFragment();
    }
}
