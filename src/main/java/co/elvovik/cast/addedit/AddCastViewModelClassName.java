package co.elvovik.cast.addedit;

/**
 * AddCastViewModel 의 클래스 이름을 제공함
 *
 */
public final class AddCastViewModelClassName {
    /**
     * Must match the view model's fully qualified name, because its key is derived from this
     * string.
     */
    public static String getClassName() {
        return "co.elvovik.cast.addedit.AddCastViewModel";
    }
}
