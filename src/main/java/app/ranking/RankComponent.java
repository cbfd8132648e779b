/*
 * Component contract that fills the injected members of a RankFragment.
 */
package app.ranking;

public interface RankComponent {
   void inject(RankFragment fragment);
}
