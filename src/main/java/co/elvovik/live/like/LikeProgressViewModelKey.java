package co.elvovik.live.like;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the key only from the class-name string, not from a class reference.
 */
public final class LikeProgressViewModelKey implements Provider {
    // Key under which the view model is registered, checked for null.
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(LikeProgressViewModelClassName.getViewModelClassName()) ;
    }

    @Override
    public String get() {
        return provide();
    }
}
