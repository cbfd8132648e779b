package fanlist;

import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class FansViewModelNameProvider implements ProvisionFactory {
   /**
    * Same string as FansViewModelName.name(), passed through DaggerChecks.checkNotNull.
    */
   public static String name() {
      return DaggerChecks.checkNotNull(FansViewModelName.name());
   }
}
