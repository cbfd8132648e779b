package co.elvovik.cast;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastViewModelKey implements Provider {
    /**
     * Returns the key of the cast view model.
     */
    public static String viewModelKey() {
        // Built from the class-name string, so changing that string changes the key.
        return Preconditions.checkNotNullFromProvides(CastViewModelNames.viewModelClassName());
    }

    @Override
    public String get() {
        return viewModelKey();
    }
}
