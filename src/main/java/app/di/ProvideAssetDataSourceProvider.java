/*
 * Dagger factory for an ExoPlayer AssetDataSource: get() takes a Context from the injected
 * provider and hands it to the static provide(), which delegates to
 * PlayerModule.provideAssetDataSource and throws if that yields null.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import dagger.internal.Factory;

public final class ProvideAssetDataSourceProvider implements Factory {
   private final javax.inject.Provider<Context> contextProvider;

   public ProvideAssetDataSourceProvider(javax.inject.Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public AssetDataSource get() {
      return provide(contextProvider.get());
   }

   /**
    * Static, so callers can build the value without a factory instance.
    */
   public static AssetDataSource provide(Context context) {
      return Preconditions.checkNotNull(PlayerModule.INSTANCE.provideAssetDataSource(context));
   }
}
