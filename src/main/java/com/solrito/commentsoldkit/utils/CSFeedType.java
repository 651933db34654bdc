/*
 * Two named feed kinds, MOCKFEED and WAITLIST, with no behaviour.
 */
package com.solrito.commentsoldkit.utils;

public enum CSFeedType {
    MOCKFEED,
    WAITLIST
}
