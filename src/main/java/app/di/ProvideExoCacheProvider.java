package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import com.google.android.exoplayer2.SimpleExoPlayer;
import dagger.internal.Factory;

public final class ProvideExoCacheProvider implements Factory {
   private final javax.inject.Provider<Context> contextProvider;

   public ProvideExoCacheProvider(javax.inject.Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public SimpleExoPlayer get() {
      return provide(contextProvider.get());
   }

   /**
    * Returns PlayerModule.provideExoPlayer's SimpleExoPlayer for this context, after
    * checkNotNull.
    */
   public static SimpleExoPlayer provide(Context context) {
      return Preconditions.checkNotNull(PlayerModule.INSTANCE.provideExoPlayer(context));
   }
}
