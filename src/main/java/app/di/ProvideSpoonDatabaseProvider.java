package app.di;

import android.content.Context;
import checks.DaggerChecks;
import co.elvovik.db.SpoonDatabase;
import provision.ProvisionFactory;

public final class ProvideSpoonDatabaseProvider implements ProvisionFactory {
   /**
    * DatabaseModule builds the SpoonDatabase from the context; the result passes through
    * checkNotNull.
    */
   public static SpoonDatabase provide(Context context) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideDatabase(context));
   }
}
