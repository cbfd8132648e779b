package app.di;

import android.content.Context;
import checks.DaggerChecks;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import provision.ProvisionFactory;

public final class ProvideAssetDataSourceProvider implements ProvisionFactory {
   /**
    * PlayerModule builds the ExoPlayer AssetDataSource from the context; the result passes through
    * checkNotNull.
    */
   public static AssetDataSource provide(Context context) {
      return DaggerChecks.checkNotNull(PlayerModule.INSTANCE.provideAssetDataSource(context));
   }
}
