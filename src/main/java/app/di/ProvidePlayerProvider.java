package app.di;

import dagger.internal.Preconditions;
import co.elvovik.player.LegacyMediaController;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import dagger.internal.Factory;

public final class ProvidePlayerProvider implements Factory {
   /**
    * Takes the same types the ExoCache and AssetDataSource providers return, and PlayerModule
    * combines both into one LegacyMediaController.
    */
   public static LegacyMediaController provide(SimpleExoPlayer player, AssetDataSource assetDataSource) {
      return Preconditions.checkNotNull(PlayerModule.INSTANCE.provideLegacyMediaController(player, assetDataSource));
   }
}
