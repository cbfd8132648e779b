/*
 * Serves sticker data by delegating almost every call to a local DAO, which holds categories,
 * stickers and version numbers per country code and server type, and to a remote API that
 * downloads resource manifests. Only getStickerSet adds a fallback to the local result. Sticker
 * files are copied from a URL-derived input stream into a local file, either blocking, where
 * failures throw, or through an Observable, where failures become a -1 size.
 */
package app.repository

import android.util.Log
import app.dao.LocalStickerDao
import spoon.data.remote.StickerResourceApi
import app.error.mapping.toLogMessage
import app.parser.NumberParser
import app.util.ToastUtil
import co.elvovik.core.model.server.ServerType
import co.elvovik.core.model.sticker.StickerResources
import co.elvovik.data.exceptions.DownloadResourceFailedException
import co.elvovik.db.entity.CategoryWithStickers
import co.elvovik.db.entity.StickerCategory
import co.elvovik.db.entity.StickerEntity
import co.elvovik.store.model.Sticker
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Completable
import io.reactivex.Single

class StickerResRepositoryImpl(
    private val localStickerDao: LocalStickerDao,
    private val remoteStickerDao: StickerResourceApi
) : app.api.StickerApi {

    /**
     * Sticker.find(id) is evaluated when the chain is built, before subscription, so it runs even
     * when the local lookup succeeds; any local error is replaced by that value.
     */
    override fun getStickerSet(countryCode: String, id: String, serverType: String): Single<Sticker> {
        return localStickerDao.getStickerStore(countryCode, id, serverType)
            .onErrorReturnItem(
                Sticker.find(id)
            )
    }

    override fun getCategoriesWithStickers(
        countryCode: String,
        serverType: ServerType,
        isLive: Boolean
    ): Single<List<CategoryWithStickers>> =
        localStickerDao.getCategoriesWithStickers(countryCode, serverType, isLive)

    override fun getStickers(countryCode: String, serverType: String): Single<List<StickerEntity>> {
        return localStickerDao.getStickers2(countryCode, serverType)
    }

    /**
     * Unlike the other DAO calls here, this returns a plain Int rather than a reactive type, so it
     * runs on the caller's thread.
     */
    override fun getStickerVersion(countryCode: String, serverType: String): Int =
        localStickerDao.getStickerVersion(countryCode, serverType)

    override fun getStickerResources(url: String): Single<StickerResources> =
        remoteStickerDao.downloadStickerResources(url)

    override fun insertCategories(vararg category: StickerCategory): Completable {
        "[sticker][StickerResRepositoryImpl] saveCategory - ${category.size}"
        return localStickerDao.insertCategories(*category)
    }

    override fun insertStickers(vararg sticker: StickerEntity): Completable {
        return localStickerDao.insertStickers(*sticker)
    }

    override fun deleteStickerVersion(countryCode: String, serverType: String, version: Int): Completable {
        return localStickerDao.updateStickerVersion(countryCode, serverType, version)
    }

    override fun deleteStickersByDj(djId: Int): Completable =
        localStickerDao.deleteStickersByDj(djId)

    /**
     * Blocking copy; the return inside the nested inline use blocks exits this method directly,
     * after both streams are closed. Any Throwable, including one thrown while closing, is
     * rethrown as DownloadResourceFailedException together with the url; an IOException with
     * message "reset" becomes "[java.io.IOException] reset".
     */
    @Throws(DownloadResourceFailedException::class)
    override fun downloadSticker(localPath: String, url: String): Long {
        return try {
            ToastUtil.openInputStream(NumberParser.parse(url)).use { `in` ->
                ToastUtil.openFileOutputStream(localPath).use { out ->
                    val size = `in`.copyTo(out)
                    "[sticker][DownloadStickers] download - $localPath: $url [done]"
                    return size
                }
            }
        } catch (e: Throwable) {
            throw DownloadResourceFailedException("[${e::class.java.name}] ${e.message}", url)
        }
    }

    /**
     * Nothing runs until subscription, and each subscriber starts its own download; the stream
     * never signals onError, so subscribers must check for a -1 value.
     */
    override fun downloadStickerAsync(localPath: String, url: String): Observable<Long> {
        return Observable.create<Long> {
            downloadToFile(url, localPath, it)
        }
    }

    override fun getStickerCountByServer(countryCode: String, serverType: String) =
        localStickerDao.getStickerCount(countryCode, serverType)

    override fun getStickerCount(countryCode: String, serverType: String, userId: Int) =
        localStickerDao.getUserStickerVersion(countryCode, serverType, userId)

    override fun updateUserSticker(countryCode: String, serverType: String, version: Int, userId: Int): Completable =
        localStickerDao.updateUserStickerVersion(countryCode, serverType, version, userId)

    override fun updateStickerVersion(countryCode: String, serverType: String, version: Int): Completable =
        localStickerDao.deleteStickerVersion(countryCode, serverType, version)

    companion object {
        // Emits the number of copied bytes, or -1 when the download fails.
        private fun downloadToFile(url: String, localPath: String, emitter: ObservableEmitter<Long>) {
            val fileSize = try {
                ToastUtil.openInputStream(NumberParser.parse(url)).use { `in` ->
                    ToastUtil.openFileOutputStream(localPath).use { out ->
                        val size = `in`.copyTo(out)
                        "[sticker][DownloadStickers] download - $localPath: $url [done]"
                        // The labeled return leaves only the inner lambda; its value passes out
                        // through the outer use and becomes fileSize.
                        return@use size
                    }
                }
            } catch (e: Throwable) {
                Log.e("[APP_STICKER]", "[sticker][DownloadStickers] failed - ${e.toLogMessage()}")
                -1L
            }

            // Reached on success and failure alike, so every subscription gets exactly one value
            // followed by completion.
            emitter.onNext(fileSize)
            emitter.onComplete()
        }
    }
}
