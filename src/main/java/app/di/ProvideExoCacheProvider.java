package app.di;

import android.content.Context;
import checks.DaggerChecks;
import playback.TabDialogBindingBase;
import provision.ProvisionFactory;

public final class ProvideExoCacheProvider implements ProvisionFactory {
   /**
    * Returns PlayerModule.provideExoPlayer's TabDialogBindingBase for this context, after
    * checkNotNull.
    */
   public static TabDialogBindingBase provide(Context context) {
      return DaggerChecks.checkNotNull(PlayerModule.INSTANCE.provideExoPlayer(context));
   }
}
