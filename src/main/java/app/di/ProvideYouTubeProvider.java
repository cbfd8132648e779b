package app.di;

import android.content.Context;
import checks.DaggerChecks;
import com.google.api.services.youtube.YouTube;
import provision.ProvisionFactory;

public final class ProvideYouTubeProvider implements ProvisionFactory {
   /**
    * YouTubeModule builds the YouTube client from the context; the result passes through
    * checkNotNull.
    */
   public static YouTube provide(Context context) {
      return DaggerChecks.checkNotNull(YouTubeModule.INSTANCE.provideYouTube(context));
   }
}
