package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import dagger.internal.Factory;

public final class ProvideAssetDataSourceProvider implements Factory {
   /**
    * PlayerModule builds the ExoPlayer AssetDataSource from the context; the result passes through
    * checkNotNull.
    */
   public static AssetDataSource provide(Context context) {
      return Preconditions.checkNotNull(PlayerModule.INSTANCE.provideAssetDataSource(context));
   }
}
