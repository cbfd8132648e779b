package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import com.appsflyer.share.LinkGenerator;
import dagger.internal.Factory;

public final class ProvideLinkGeneratorProvider implements Factory {
   /**
    * InviteLinkModule builds the AppsFlyer LinkGenerator for the context; the result passes
    * through checkNotNull.
    */
   public static LinkGenerator provide(Context context) {
      return Preconditions.checkNotNull(InviteLinkModule.INSTANCE.provideLinkGenerator(context));
   }
}
