/*
 * Keeps sticker categories, stickers and version numbers per country and server type, and
 * downloads sticker files. Most lookups take a country code and a server type passed as a String.
 * getCategoriesWithStickers is the exception: it takes the ServerType itself and an isLive flag.
 * The version and count getters return plain Ints inside the call, while inserts, updates and
 * deletes return Completable.
 */
package app.api

import co.elvovik.core.model.server.ServerType
import co.elvovik.core.model.sticker.StickerResources
import co.elvovik.data.exceptions.DownloadResourceFailedException
import co.elvovik.db.entity.CategoryWithStickers
import co.elvovik.db.entity.StickerCategory
import co.elvovik.db.entity.StickerEntity
import co.elvovik.store.model.Sticker
import io.reactivex.Completable
import io.reactivex.Single

interface StickerApi {
    fun insertStickers(vararg sticker: StickerEntity): Completable

    fun insertCategories(vararg category: StickerCategory): Completable

    fun getStickerResources(url: String): Single<StickerResources>

    /**
     * Returns the Int directly rather than through a Single, so the caller waits for the result.
     */
    fun getStickerVersion(countryCode: String, serverType: String): Int

    fun updateStickerVersion(countryCode: String, serverType: String, version: Int): Completable

    fun getCategoriesWithStickers(
        countryCode: String,
        serverType: ServerType,
        isLive: Boolean,
    ): Single<List<CategoryWithStickers>>

    fun getStickerCountByServer(countryCode: String, serverType: String): Int

    fun getStickers(countryCode: String, serverType: String): Single<List<StickerEntity>>

    fun deleteStickerVersion(countryCode: String, serverType: String, version: Int): Completable

    fun deleteStickersByDj(djId: Int): Completable

    fun updateUserSticker(
        countryCode: String,
        serverType: String,
        version: Int,
        userId: Int,
    ): Completable

    /**
     * Also filters by userId, unlike getStickerCountByServer.
     */
    fun getStickerCount(countryCode: String, serverType: String, userId: Int): Int

    /**
     * Declared as Single<out Sticker>, so it may emit any subtype of Sticker.
     */
    fun getStickerSet(countryCode: String, id: String, serverType: String): Single<out Sticker>

    /**
     * Returns the Long directly and may throw DownloadResourceFailedException;
     * downloadStickerAsync wraps the result in an Observable instead.
     */
    @Throws(DownloadResourceFailedException::class)
    fun downloadSticker(localPath: String, url: String): Long

    fun downloadStickerAsync(localPath: String, url: String): io.reactivex.Observable<Long>
}
