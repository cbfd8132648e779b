/*
 * Dagger factory for SharedPreferences: get() draws a Context from the injected provider and
 * provide() hands it to DatabaseModule.providePreferences, throwing if the module returns null.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSharedPreferencesProvider implements Factory {
   private final javax.inject.Provider<Context> contextProvider;

   public ProvideSharedPreferencesProvider(javax.inject.Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public SharedPreferences get() {
      return provide(contextProvider.get());
   }

   /**
    * Static, so preferences can be obtained from any Context without building this factory.
    */
   public static SharedPreferences provide(Context context) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.providePreferences(context));
   }
}
