/*
 * Returns a fixed fully qualified class-name string identifying the rank view model.
 */
package app.ranking;

public final class RankViewModelName {
    public static String name() {
        return "co.elvovik.ui.rank.RankViewModel";
    }
}
