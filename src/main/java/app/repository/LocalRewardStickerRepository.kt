/*
 * Stores reward stickers through a local DAO and keeps a single boolean preference that is set by
 * insertion and cleared by any failed resource download. Reads go straight to the DAO as Rx Single
 * values.
 */
package app.repository

import android.content.SharedPreferences
import app.api.RewardStickerRepository
import app.dao.RewardStickerDao
import co.elvovik.data.exceptions.DownloadResourceFailedException
import co.elvovik.db.entity.RewardSticker
import io.reactivex.Completable
import io.reactivex.Single
import app.util.ToastUtil

class LocalRewardStickerRepository(
    private val pref: SharedPreferences,
    private val localStickerDao: RewardStickerDao
) : RewardStickerRepository {

    @Throws(DownloadResourceFailedException::class)
    override fun downloadResource(localPath: String, url: String): Long {
        // debug message, built but not logged
        "[reward sticker][DownloadStickers] download - $localPath: $url"

        return try {
            // Streams the URL body into the file at localPath; use closes both streams, and the
            // Long returned is the byte count from copyTo.
            ToastUtil.openInputStream(java.net.URL(url)).use { inputStream ->
                ToastUtil.openFileOutputStream(localPath).use { file ->
                    inputStream.copyTo(file)
                }
            }
        } catch (e: Throwable) {
            // Any failure, even an Error, clears the flag before being rethrown with only its
            // message.
            setAutoDownload(false)
            throw DownloadResourceFailedException(e.message)
        }
    }

    override fun insertRewardStickers(vararg stickers: RewardSticker): Completable {
        if (stickers.isEmpty()) {
            setAutoDownload(false)
            return Completable.complete()
        }

        // Each sticker needs both thumbnail and image urls non-empty, or a non-empty lottie url;
        // one sticker with empty imageUrls and no lottie blocks the whole batch.
        val shouldAutoDownload = stickers.all {
            (it.imageThumbnail.isNotEmpty() && it.imageUrls.isNotEmpty()) || it.lottieUrl.isNotEmpty()
        }

        setAutoDownload(shouldAutoDownload)

        return if (shouldAutoDownload) localStickerDao.insert(*stickers) else Completable.complete()
    }

    override fun getRewardStickers(): Single<List<RewardSticker>> = localStickerDao.getAll()

    override fun getRewardSticker(id: Int): Single<RewardSticker> = localStickerDao.get(id)

    /**
     * apply updates the in-memory value at once and writes it to disk in the background.
     */
    override fun setAutoDownload(v: Boolean) = pref.edit().putBoolean("key_fail_to_download_reward_sticker", v).apply()
}
