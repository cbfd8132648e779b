/*
 * Supplies the view model's fully qualified class name as a fixed string.
 */
package co.elvovik.live.like;

public final class LikeProgressViewModelClassName {
    public static String getViewModelClassName() {
        return "co.elvovik.live.like.LikeProgressViewModel" ;
    }
}
