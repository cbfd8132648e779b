package co.elvovik.cast;

import ap.b_2;

import lp.a_2;

public final class CastViewModelKey implements a_2 {
    /**
     * Returns the key of the cast view model.
     */
    public static String viewModelKey() {
        // Built from the class-name string, so changing that string changes the key.
        return b_2.c(CastViewModelNames.viewModelClassName());
    }
}
