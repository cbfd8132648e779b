/*
 * Dagger factory for the SpoonDatabase that the DAO factories consume: get() takes a Context from
 * its provider and provide() asks DatabaseModule.provideDatabase for the database.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideSpoonDatabaseProvider implements Factory {
   private final javax.inject.Provider<Context> contextProvider;

   public ProvideSpoonDatabaseProvider(javax.inject.Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public SpoonDatabase get() {
      return provide(contextProvider.get());
   }

   /**
    * Each call reaches the module again; any reuse of one database depends on the module or
    * scoping.
    */
   public static SpoonDatabase provide(Context context) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideDatabase(context));
   }
}
