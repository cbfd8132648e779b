/*
 * Dagger factory that exposes RankViewModelName's string; get() and the static name() both return
 * it after a non-null check.
 */
package app.ranking;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RankViewModelNameProvider implements Factory {
   /**
    * Same string as RankViewModelName.name(), passed through Preconditions.checkNotNull.
    */
   public static String name() {
      return Preconditions.checkNotNull(RankViewModelName.name());
   }

   /**
    * Delegates to the static name(), so both paths return the same string.
    */
   @Override
   public String get() {
      return name();
   }
}
