package app.di;

import android.content.Context;
import checks.DaggerChecks;
import com.appsflyer.share.LinkGenerator;
import provision.ProvisionFactory;

public final class ProvideLinkGeneratorProvider implements ProvisionFactory {
   /**
    * InviteLinkModule builds the AppsFlyer LinkGenerator for the context; the result passes
    * through checkNotNull.
    */
   public static LinkGenerator provide(Context context) {
      return DaggerChecks.checkNotNull(InviteLinkModule.INSTANCE.provideLinkGenerator(context));
   }
}
