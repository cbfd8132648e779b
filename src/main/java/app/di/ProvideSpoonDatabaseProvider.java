package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideSpoonDatabaseProvider implements Factory {
   /**
    * DatabaseModule builds the SpoonDatabase from the context; the result passes through
    * checkNotNull.
    */
   public static SpoonDatabase provide(Context context) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideDatabase(context));
   }
}
