package co.elvovik.cast;

// Class name of the cast view model, used for its key.
public final class CastViewModelNames {
    /**
     * A string literal, so moving or renaming the class does not update it.
     */
    public static String viewModelClassName() {
        return "co.elvovik.cast.CastViewModel";
    }
}
