/*
 * Returns a fixed fully qualified class-name string identifying the fans view model.
 */
package fanlist;

public final class FansViewModelName {
    public static String name() {
        return "co.elvovik.live.view.bottomsheet.fans.FansViewModel";
    }
}
