package app.di;

import checks.DaggerChecks;
import co.elvovik.data.sources.remote.YoutubeApiService;
import com.google.api.services.youtube.YouTube;
import provision.ProvisionFactory;

public final class ProvideYouTubeDataSourceProvider implements ProvisionFactory {
   /**
    * YouTubeModule wraps the given YouTube client in a YoutubeApiService, and checkNotNull runs on
    * the result.
    */
   public static YoutubeApiService provide(YouTube youTube) {
      return DaggerChecks.checkNotNull(YouTubeModule.INSTANCE.provideYouTubeSource(youTube));
   }
}
