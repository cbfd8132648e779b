/*
 * Dagger factory exposing FansViewModelName's string; get() and the static name() both return it
 * after a non-null check.
 */
package fanlist;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FansViewModelNameProvider implements Factory {
   /**
    * Same string as FansViewModelName.name(), passed through Preconditions.checkNotNull.
    */
   public static String name() {
      return Preconditions.checkNotNull(FansViewModelName.name());
   }

   /**
    * Delegates to name(), so both paths return the same value.
    */
   @Override
   public String get() {
      return name();
   }
}
