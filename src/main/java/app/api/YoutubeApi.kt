/*
 * Reports a live's YouTube player state using a token, and searches or lists videos. searchYoutube
 * returns String entries with a paging String, and getVideoList takes a list of Strings and
 * returns Youtube items.
 */
package app.api

import co.elvovik.core.model.youtube.Youtube
import co.elvovik.core.model.youtube.YoutubePlayerState
import io.reactivex.Completable
import io.reactivex.Single

interface YoutubeApi {
    fun setPlayerState(
        liveId: Int,
        token: String,
        playerState: YoutubePlayerState,
    ): Completable

    fun searchYoutube(query: String, nextPage: String): Single<Pair<List<String>, String>>

    fun getVideoList(videos: List<String>): Single<List<Youtube>>

    fun getYoutubeVideos(nextPage: String): Single<Pair<List<Youtube>, String>>
}
