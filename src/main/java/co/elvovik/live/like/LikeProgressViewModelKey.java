package co.elvovik.live.like;

import ap.b_2;

import lp.a_2;

/**
 * Builds the key only from the class-name string, not from a class reference.
 */
public final class LikeProgressViewModelKey implements a_2 {
    // Key under which the view model is registered, checked for null.
    public static String get() {
        return b_2.c(LikeProgressViewModelClassName.getViewModelClassName()) ;
    }
}
