package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import com.google.api.services.youtube.YouTube;
import dagger.internal.Factory;

public final class ProvideYouTubeProvider implements Factory {
   /**
    * YouTubeModule builds the YouTube client from the context; the result passes through
    * checkNotNull.
    */
   public static YouTube provide(Context context) {
      return Preconditions.checkNotNull(YouTubeModule.INSTANCE.provideYouTube(context));
   }
}
