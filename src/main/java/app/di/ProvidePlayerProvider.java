/*
 * Dagger factory for a LegacyMediaController made by PlayerModule from a SimpleExoPlayer and an
 * AssetDataSource, each drawn from its own provider on every get().
 */
package app.di;

import dagger.internal.Preconditions;
import co.elvovik.player.LegacyMediaController;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import dagger.internal.Factory;

public final class ProvidePlayerProvider implements Factory {
   private final javax.inject.Provider<SimpleExoPlayer> playerProvider;
   private final javax.inject.Provider<AssetDataSource> assetDataSourceProvider;

   public ProvidePlayerProvider(javax.inject.Provider<SimpleExoPlayer> playerProvider, javax.inject.Provider<AssetDataSource> assetDataSourceProvider) {
      this.playerProvider = playerProvider;
      this.assetDataSourceProvider = assetDataSourceProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public LegacyMediaController get() {
      // Java evaluates arguments left to right, so the player provider is always queried before
      // the asset data source provider; if the first throws, the second is never asked.
      return provide(playerProvider.get(), assetDataSourceProvider.get());
   }

   /**
    * Throws rather than returning null; with explicit arguments the providers are bypassed
    * entirely.
    */
   public static LegacyMediaController provide(SimpleExoPlayer player, AssetDataSource assetDataSource) {
      return Preconditions.checkNotNull(PlayerModule.INSTANCE.provideLegacyMediaController(player, assetDataSource));
   }
}
