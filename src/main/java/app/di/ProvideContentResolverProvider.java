package app.di;

import android.content.ContentResolver;
import android.content.Context;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideContentResolverProvider implements ProvisionFactory {
   /**
    * The controller derives the ContentResolver from the given context; the result goes through
    * checkNotNull.
    */
   public static ContentResolver provide(AddLiveController controller, Context context) {
      return DaggerChecks.checkNotNull(controller.getContentResolver(context));
   }
}
