/*
 * Stores reward stickers and fetches their files. Inserts and reads go through RxJava, while
 * downloadResource does its work inside the call, returns a Long and may throw
 * DownloadResourceFailedException.
 */
package app.api

import co.elvovik.data.exceptions.DownloadResourceFailedException
import co.elvovik.db.entity.RewardSticker
import io.reactivex.Completable
import io.reactivex.Single

interface RewardStickerDao {
    /**
     * Accepts any number of stickers in one call.
     */
    fun insertRewardStickers(vararg stickers: RewardSticker): Completable

    fun getRewardStickers(): Single<List<RewardSticker>>

    fun getRewardSticker(id: Int): Single<RewardSticker>

    @Throws(DownloadResourceFailedException::class)
    fun downloadResource(localPath: String, url: String): Long

    fun setAutoDownload(autoDownload: Boolean)
}
