/*
 * Wraps three YouTube Data API requests (the most-popular chart, lookup by video ID, and keyword
 * search), each as an RxJava Single whose request runs when it is subscribed. Every request asks
 * for at most 50 results, takes its region from CountryManager.countryCode, and sends the key
 * constant. A null or empty reply becomes SpoonException 20003. Any exception thrown while
 * building or executing a request is logged with its code() and message and then passed on
 * unchanged.
 */
package co.elvovik.data.sources.remote

import android.util.Log
import co.elvovik.domain.exceptions.SpoonException
import com.google.api.services.youtube.YouTube
import com.google.api.services.youtube.model.SearchListResponse
import com.google.api.services.youtube.model.SearchResult
import com.google.api.services.youtube.model.Video
import com.google.api.services.youtube.model.VideoListResponse
import app.error.mapping.code
import io.reactivex.Single
import app.local.CountryManager

class YoutubeApiService(private val youtubeBuilder: YouTube, private val local: CountryManager) {

    companion object {
        private val VIDEO_TYPES = listOf("video")
        /**
         * These parts match the snippet, contentDetails and statistics paths that VIDEO_FIELDS
         * selects.
         */
        private val VIDEO_PARTS = listOf("snippet", "contentDetails", "statistics")
        private val SNIPPET_PARTS = listOf("snippet")
        /**
         * Partial-response filter shared by getMostPopularVideos and getVideoInfo. It keeps
         * nextPageToken and, for each item, the ID, title, thumbnails, channel title, duration and
         * view count.
         */
        private const val VIDEO_FIELDS =
            "nextPageToken, items(id, snippet/title, snippet/thumbnails, snippet/channelTitle, contentDetails/duration, statistics/viewCount)"
        private const val MOST_POPULAR_CHART = "mostPopular"
        private const val YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY"
    }

    /**
     * Fetches one page of the most-popular chart for the current country. nextPage is the token
     * from the previous result, and the Single yields the page's videos paired with the next token
     * to pass back in.
     */
    fun getMostPopularVideos(nextPage: String): Single<Pair<List<Video>, String>> {
        return Single.create<Pair<List<Video>, String>> { subscriber ->
            try {
                val response: VideoListResponse? = youtubeBuilder.videos().list(VIDEO_PARTS)
                    .apply {
                        chart = MOST_POPULAR_CHART
                        fields = VIDEO_FIELDS
                        pageToken = nextPage
                        maxResults = 50L
                        regionCode = local.countryCode
                        key = YOUTUBE_API_KEY
                    }.execute()
                // A null reply and a reply with nothing in it are treated alike, as no results.
                if (response == null || response.isEmpty()) {
                    subscriber.onError(SpoonException(20003, "Results Not Exist"))
                } else {
                    subscriber.onSuccess(response.items to response.nextPageToken)
                }
            } catch (exception: Exception) {
                // The error is logged before being forwarded, so subscribers get the original
                // exception and not a wrapped one.
                Log.e("[SPOON_YOUTUBE]", "[YoutubeApiService][getMostPopularVideos] - error : ${exception.code()}, ${exception.message}")
                subscriber.onError(exception)
            }
        }
    }

    /**
     * Looks up details for the given video IDs in a single request. No page token is set, so only
     * the first page of up to 50 items is read.
     */
    fun getVideoInfo(videos: List<String>): Single<List<Video>> {
        return Single.create<List<Video>> { subscriber ->
            try {
                val result = youtubeBuilder.videos().list(VIDEO_PARTS)
                    .apply {
                        id = videos
                        fields = VIDEO_FIELDS
                        maxResults = 50L
                        regionCode = local.countryCode
                        key = YOUTUBE_API_KEY
                    }.execute().items
                // The request has already run by this point. An empty ID list, or a reply with a
                // null or empty item list, ends in the same SpoonException 20003.
                if (videos.isEmpty() || result == null || result.isEmpty()) {
                    subscriber.onError(SpoonException(20003, "Results Not Exist"))
                } else {
                    subscriber.onSuccess(result.toList())
                }
            } catch (exception: Exception) {
                Log.e("[SPOON_YOUTUBE]", "[YoutubeApiService][getVideoInfo] - error : ${exception.code()}, ${exception.message}")
                subscriber.onError(exception)
            }
        }
    }

    /**
     * Keyword search restricted by VIDEO_TYPES. Its own fields filter keeps only the video ID,
     * title, default thumbnail and channel title, so each result carries less than a Video from
     * the other two calls.
     */
    fun searchVideos(
        query: String,
        nextPage: String,
    ): Single<Pair<List<SearchResult>, String>> {
        return Single.create<Pair<List<SearchResult>, String>> { subscriber ->
            try {
                val response: SearchListResponse? = youtubeBuilder.search().list(SNIPPET_PARTS)
                    .apply {
                        q = query
                        fields = "nextPageToken, items(id/videoId, snippet/title, snippet/thumbnails/default, snippet/channelTitle)"
                        type = VIDEO_TYPES
                        maxResults = 50L
                        pageToken = nextPage
                        regionCode = local.countryCode
                        key = YOUTUBE_API_KEY
                    }.execute()
                if (response == null || response.isEmpty()) {
                    subscriber.onError(SpoonException(20003, "Results Not Exist"))
                } else {
                    subscriber.onSuccess(response.items to response.nextPageToken)
                }
            } catch (exception: Exception) {
                Log.e("[SPOON_YOUTUBE]", "[YoutubeApiService][searchVideo] - error : ${exception.code()}, ${exception.message}")
                subscriber.onError(exception)
            }
        }
    }
}
