/*
 * Supplies the fully qualified AddCastViewModel class name as a non-null key, statically through
 * key() and through Provider.get().
 */
package co.elvovik.cast.addedit;

/**
 * AddCastViewModel 의 키를 제공함
 *
 */
public final class AddCastViewModelKey implements javax.inject.Provider {
    public static String key() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AddCastViewModelClassName.getClassName());
    }

    @Override
    public String get() {
        return key();
    }
}
