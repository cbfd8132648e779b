/*
 * Contract for sticker data scoped by country code and server type. Reactive calls fetch a sticker
 * store and lists of stickers or categories, insert and delete rows, and set or clear version
 * numbers, both general and per user.
 */
package spoon.data.remote

import co.elvovik.core.model.server.ServerType
import co.elvovik.db.entity.CategoryWithStickers
import co.elvovik.db.entity.StickerCategory
import co.elvovik.db.entity.StickerEntity
import co.elvovik.store.model.Sticker
import io.reactivex.Completable
import io.reactivex.Single

interface StickerApi {
    fun getStickerStore(
        countryCode: String,
        id: String,
        serverType: String?,
    ): Single<Sticker>

    fun insertStickers(vararg stickers: StickerEntity): Completable

    fun deleteStickersByDj(djId: Int): Completable

    fun updateStickerVersion(
        countryCode: String,
        serverType: String,
        ver: Int,
    ): Completable

    fun updateUserStickerVersion(
        countryCode: String,
        serverType: String,
        ver: Int,
        userId: Int,
    ): Completable

    fun getStickers2(
        countryCode: String,
        serverType: String,
    ): Single<List<StickerEntity>>

    /**
     * Takes the server type as a ServerType rather than a String, unlike the other queries here.
     */
    fun getCategoriesWithStickers(
        countryCode: String,
        serverType: ServerType,
        isLive: Boolean,
    ): Single<List<CategoryWithStickers>>

    fun insertCategories(vararg categories: StickerCategory): Completable

    /**
     * Returns a plain Int rather than a Single or Completable, so the count comes back directly on
     * the calling thread instead of through a subscription.
     */
    fun getStickerCount(
        countryCode: String,
        serverType: String,
    ): Int

    fun deleteStickerVersion(
        countryCode: String,
        serverType: String,
        ver: Int,
    ): Completable

    /**
     * This is also a direct Int return, like the count above and the per-user version lookup
     * below.
     */
    fun getStickerVersion(
        countryCode: String,
        serverType: String,
    ): Int

    fun getUserStickerVersion(
        countryCode: String,
        serverType: String,
        userId: Int,
    ): Int
}
