package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideSharedPreferencesProvider implements ProvisionFactory {
   /**
    * DatabaseModule supplies the SharedPreferences for the given context, then checkNotNull runs
    * on it.
    */
   public static SharedPreferences provide(Context context) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.providePreferences(context));
   }
}
