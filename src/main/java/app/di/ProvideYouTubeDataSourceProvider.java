/*
 * Dagger factory for a YoutubeApiService built around a YouTube client: get() draws the client
 * from its provider and provide() passes it to YouTubeModule.provideYouTubeSource, throwing if
 * that returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import co.elvovik.data.sources.remote.YoutubeApiService;
import com.google.api.services.youtube.YouTube;
import dagger.internal.Factory;

public final class ProvideYouTubeDataSourceProvider implements Factory {
   /**
    * Typically fed by the YouTube client factory; it is re-read on every get().
    */
   private final javax.inject.Provider<YouTube> youTubeProvider;

   public ProvideYouTubeDataSourceProvider(javax.inject.Provider<YouTube> youTubeProvider) {
      this.youTubeProvider = youTubeProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public YoutubeApiService get() {
      return provide(youTubeProvider.get());
   }

   public static YoutubeApiService provide(YouTube youTube) {
      return Preconditions.checkNotNull(YouTubeModule.INSTANCE.provideYouTubeSource(youTube));
   }
}
