/*
 * Wraps a YouTube data service for popular videos, video details and search, and posts a live's
 * player state to serverRepo.media. Each read maps the service's Single through a private
 * converter that handles every item separately inside try/catch. The converter logs any item that
 * throws and drops it with filterNotNull, so one bad item shortens the list instead of failing the
 * whole Single. Paged reads pass the next-page token through unchanged as the Pair's String.
 * Search returns only video id strings.
 */
package app.repository

import app.api.ServerConfig2
import app.api.YoutubeApi
import app.util.onErrorThrowCompletable
import app.youtube.toYoutube
import co.elvovik.core.model.http.ReqSwing
import co.elvovik.core.model.youtube.Youtube
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.data.sources.remote.YoutubeApiService
import com.google.api.services.youtube.model.SearchResult
import com.google.api.services.youtube.model.Video
import io.reactivex.Completable
import io.reactivex.Single

class YoutubeRepository(
    private val youtubeApiService: YoutubeApiService,
    private val serverRepo: ServerConfig2
) : YoutubeApi {

    /**
     * get popular youtube videos
     */
    override fun getYoutubeVideos(nextPage: String): Single<Pair<List<Youtube>, String>> {
        return youtubeApiService.getMostPopularVideos(nextPage)
            .map {
                toYoutubeWithNext(it)
            }
    }

    /**
     * get video info
     */
    override fun getVideoList(videos: List<String>): Single<List<Youtube>> {
        return youtubeApiService.getVideoInfo(videos)
            .map { toYoutubeList(it) }
    }

    /**
     * search youtube videos, returning their video ids
     */
    override fun searchYoutube(query: String, nextPage: String): Single<Pair<List<String>, String>> {
        return youtubeApiService.searchVideos(query, nextPage)
            .map {
                toVideoIdsWithNext(it)
            }
    }

    override fun setPlayerState(liveId: Int, token: String, playerState: YoutubePlayerState): Completable {
        // playerState is flattened to a map, then packed with liveId and token into a ReqSwing
        // body. liveId is also passed to swingLive directly.
        val player = playerState.toStateMap()
        val swingLive = ReqSwing.of(liveId, token, player)
        return serverRepo.media.swingLive(liveId, swingLive).onErrorThrowCompletable()
    }

    /**
     * Youtube Response to list of Youtube
     */
    private fun toYoutubeWithNext(pair: Pair<List<Video>, String>): Pair<List<Youtube>, String> {
        val first: List<Video> = pair.first
        val second: String = pair.second

        val youtubeVideos: List<Youtube?> = first.map {
            try {
                it.toYoutube()
            } catch (e: Exception) {
                android.util.Log.e("[SPOON_YOUTUBE]", "GetYoutube - getPopularVideoWithNext: ${e.message}")
                null
            }
        }
        // Example: if three videos arrive and the second throws in toYoutube, the result is a
        // two-item list with the same page token.
        return (youtubeVideos.filterNotNull() to second)
    }

    private fun toYoutubeList(response: List<Video>): List<Youtube> {
        val result = response.map {
            try {
                it.toYoutube()
            } catch (e: Exception) {
                android.util.Log.e("[SPOON_YOUTUBE]", "GetYoutube - getVideoDetails: ${e.message}")
                null
            }
        }
        // Unlike the paged converters, there is no token here, so only the filtered list is
        // returned.
        return result.filterNotNull()
    }

    private fun toVideoIdsWithNext(response: Pair<List<SearchResult>, String>): Pair<List<String>, String> {
        val first: List<SearchResult> = response.first
        val second: String = response.second

        val videoIds: List<String?> = first.map {
            try {
                // A result whose id lookup throws, for example when id is null, is logged and
                // skipped rather than ending the search.
                it.id.videoId
            } catch (e: Exception) {
                android.util.Log.e("[SPOON_YOUTUBE]", "GetYoutube - searchVideoWithNext: ${e.message}")
                null
            }
        }
        return videoIds.filterNotNull() to second
    }
}
