/*
 * Dagger factory for the YouTube API client: get() takes a Context from its provider and provide()
 * hands it to YouTubeModule.provideYouTube, throwing if that returns null.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import com.google.api.services.youtube.YouTube;
import dagger.internal.Factory;

public final class ProvideYouTubeProvider implements Factory {
   private final javax.inject.Provider<Context> contextProvider;

   public ProvideYouTubeProvider(javax.inject.Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public YouTube get() {
      return provide(contextProvider.get());
   }

   /**
    * Static, so a client can be built from any Context without a factory instance.
    */
   public static YouTube provide(Context context) {
      return Preconditions.checkNotNull(YouTubeModule.INSTANCE.provideYouTube(context));
   }
}
