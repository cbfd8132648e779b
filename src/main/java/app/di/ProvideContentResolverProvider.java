/*
 * Dagger factory for a ContentResolver built by AppModule: get() combines the module held since
 * construction with a Context fetched fresh from the provider, and provide() throws if the module
 * returns null.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideContentResolverProvider implements Factory {
   /**
    * Fixed for the factory's life, unlike the Context, which is looked up again on each get().
    */
   private final AppModule controller;
   private final javax.inject.Provider<Context> contextProvider;

   public ProvideContentResolverProvider(AppModule controller, javax.inject.Provider<Context> contextProvider) {
      this.controller = controller;
      this.contextProvider = contextProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public ContentResolver get() {
      return provide(controller, contextProvider.get());
   }

   /**
    * Callable directly with an explicit module and context, bypassing the providers.
    */
   public static ContentResolver provide(AppModule controller, Context context) {
      return Preconditions.checkNotNull(controller.provideContentResolver(context));
   }
}
