package app.di;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideContentResolverProvider implements Factory {
   /**
    * The controller derives the ContentResolver from the given context; the result goes through
    * checkNotNull.
    */
   public static ContentResolver provide(AppModule controller, Context context) {
      return Preconditions.checkNotNull(controller.provideContentResolver(context));
   }
}
