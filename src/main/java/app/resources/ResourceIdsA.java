package app.resources;

/**
 * Exposes a raw resource value.
 */
public final class ResourceIdsA {
    /**
     * The value is used as-is and is not looked up here.
     */
    public static final int ID = 2130969008;
}
