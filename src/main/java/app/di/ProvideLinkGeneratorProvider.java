/*
 * Dagger factory for a LinkGenerator: get() takes a Context from the injected provider and
 * provide() passes it to InviteLinkModule.provideLinkGenerator, throwing if the module returns
 * null.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import com.appsflyer.share.LinkGenerator;
import dagger.internal.Factory;

public final class ProvideLinkGeneratorProvider implements Factory {
   private final javax.inject.Provider<Context> contextProvider;

   public ProvideLinkGeneratorProvider(javax.inject.Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public LinkGenerator get() {
      return provide(contextProvider.get());
   }

   /**
    * Static, so the generator can be built from any Context without a factory instance.
    */
   public static LinkGenerator provide(Context context) {
      return Preconditions.checkNotNull(InviteLinkModule.INSTANCE.provideLinkGenerator(context));
   }
}
