/*
 * Builds a YouTube Data API client with no request initializer, named after the app_name string.
 * Its root URL is ServerUrls.local applied to the library's default root. The client is then
 * wrapped, together with the shared CountryManager, in YoutubeApiService.
 */
package app.di

import android.content.Context
import app.local.CountryManager
import co.elvovik.R
import co.elvovik.data.sources.remote.YoutubeApiService
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.youtube.YouTube

object YouTubeModule {

    fun provideYouTube(context: Context): YouTube = YouTube.Builder(NetHttpTransport(), GsonFactory(), null).setApplicationName(
        context.getString(R.string.app_name),
    ).setRootUrl(account.manager.ServerUrls.local(YouTube.DEFAULT_ROOT_URL)).build()

    fun provideYouTubeSource(youTube: YouTube): YoutubeApiService {
        return YoutubeApiService(
            youTube,
            CountryManager.instance,
        )
    }
}
