package app.ranking;

import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class RankViewModelNameProvider implements ProvisionFactory {
   /**
    * Same string as RankViewModelName.name(), passed through DaggerChecks.checkNotNull.
    */
   public static String name() {
      return DaggerChecks.checkNotNull(RankViewModelName.name());
   }
}
