package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import com.google.android.exoplayer2.SimpleExoPlayer;
import dagger.internal.Factory;

public final class ProvideExoCacheProvider implements Factory {
   /**
    * Returns PlayerModule.provideExoPlayer's SimpleExoPlayer for this context, after
    * checkNotNull.
    */
   public static SimpleExoPlayer provide(Context context) {
      return Preconditions.checkNotNull(PlayerModule.INSTANCE.provideExoPlayer(context));
   }
}
