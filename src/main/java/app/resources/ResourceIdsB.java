package app.resources;

/**
 * Exposes a raw resource value.
 */
public final class ResourceIdsB {
    /**
     * The value is used as-is and is not looked up here.
     */
    public static final int ID = 2131165444;
}
