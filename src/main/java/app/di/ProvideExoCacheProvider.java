package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import playback.TabDialogBindingBase;
import dagger.internal.Factory;

public final class ProvideExoCacheProvider implements Factory {
   /**
    * Returns PlayerModule.provideExoPlayer's TabDialogBindingBase for this context, after
    * checkNotNull.
    */
   public static TabDialogBindingBase provide(Context context) {
      return Preconditions.checkNotNull(PlayerModule.INSTANCE.provideExoPlayer(context));
   }
}
