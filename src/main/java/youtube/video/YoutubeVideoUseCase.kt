/*
 * Fetches YouTube videos with a next-page token. Popular videos come back from the repository
 * directly. A search first yields video ids and a page token, and the ids are then resolved into
 * full videos.
 */
package youtube.video

import app.api.YoutubeApi
import co.elvovik.core.model.youtube.Youtube
import io.reactivex.Single

class YoutubeVideoUseCase(
  private val youtubeRepo: YoutubeApi
) {
  /**
   * toVideosWithPage passes the videos and token through unchanged.
   */
  fun getPopularVideos(nextPage: String = ""): Single<Pair<List<Youtube>, String>> = youtubeRepo.getYoutubeVideos(nextPage)
      .map(::toVideosWithPage)

  /**
   * Search runs as two chained requests; if either fails, the returned Single fails.
   */
  fun searchVideos(query: String = "", nextPage: String = ""): Single<Pair<List<Youtube>, String>> = youtubeRepo
      .searchYoutube(query, nextPage)
      .flatMap(::loadVideoDetails)

  private fun toVideosWithPage(videosWithNextPage: Pair<List<Youtube>, String>): Pair<List<Youtube>, String> {
      val (videos, nextPage) = videosWithNextPage
      return videos to nextPage
  }

  private fun loadVideoDetails(videoIdsWithNextPage: Pair<List<String>, String>) =
      videoIdsWithNextPage.let {
        val (videoIds, nextPage) = it
        // The page token from the search is paired with the detailed videos, not taken from this
        // second request.
        youtubeRepo.getVideoList(videoIds)
            .map { videos -> withNextPage(nextPage, videos) }
      }

  private fun withNextPage(nextPage: String, videos: List<Youtube>) = videos to nextPage
}
