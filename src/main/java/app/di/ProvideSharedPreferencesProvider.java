package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSharedPreferencesProvider implements Factory {
   /**
    * DatabaseModule supplies the SharedPreferences for the given context, then checkNotNull runs
    * on it.
    */
   public static SharedPreferences provide(Context context) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.providePreferences(context));
   }
}
