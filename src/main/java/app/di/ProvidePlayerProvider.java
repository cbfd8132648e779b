package app.di;

import checks.DaggerChecks;
import co.elvovik.player.LegacyMediaController;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import playback.TabDialogBindingBase;
import provision.ProvisionFactory;

public final class ProvidePlayerProvider implements ProvisionFactory {
   /**
    * Takes the same types the ExoCache and AssetDataSource providers return, and PlayerModule
    * combines both into one LegacyMediaController.
    */
   public static LegacyMediaController provide(TabDialogBindingBase player, AssetDataSource assetDataSource) {
      return DaggerChecks.checkNotNull(PlayerModule.INSTANCE.providePlayer(player, assetDataSource));
   }
}
