/*
 * Serves sticker data from two DAOs, using two in-memory maps, and keeps per-key version numbers
 * in SharedPreferences. Sticker lists are cached under "country_serverType" when getStickers2
 * first loads them. Single-sticker lookups read that cache, fall back to the DAO and append the
 * result to an already loaded list, and any insert or delete clears the whole sticker cache.
 * Version getters read a preference once into cacheVersion, defaulting to 0. The update methods
 * emit through a Completable and accept only a version strictly greater than the in-memory one.
 * Methods marked @Synchronized and the clear actions share the instance lock.
 */
package app.data

import android.content.SharedPreferences
import co.elvovik.core.model.server.ServerType
import co.elvovik.data.exceptions.InvalidStickerVersionException
import co.elvovik.db.entity.CategoryWithStickers
import co.elvovik.db.entity.StickerCategory
import co.elvovik.db.entity.StickerEntity
import co.elvovik.store.model.Sticker
import spoon.data.remote.StickerApi
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single

class StickerLocalStore(
    private val prefs: SharedPreferences,
    private val categoryDao: StickerCategoryDao,
    private val stickerDao: StickerDao,
) : StickerApi {

    /**
     * Holds a version per key. The key is "country_serverType" for stickers, with an optional
     * "_donation" or "_signature_<userId>" suffix, for example "KR_PROD_signature_7".
     */
    private var cacheVersion: MutableMap<String, Int> = mutableMapOf()

    /**
     * Holds full sticker lists keyed "country_serverType". A missing key means the list has not
     * been loaded since the last clear.
     */
    private val cacheSticker: MutableMap<String, MutableList<StickerEntity>> = mutableMapOf()

    @Synchronized
    private fun cacheStickers(countryCode: String, vararg sticker: StickerEntity) {
        // The key comes from the first sticker's serverType, so an empty vararg gives a key ending
        // in "null".
        val key = "${countryCode}_${sticker.firstOrNull()?.serverType}"
        // Only a list already loaded in full is extended.
        if (!cacheSticker.containsKey(key)) return
        cacheSticker[key]?.addAll(sticker)
    }

    private fun filterCategories(
        countryCode: String,
        serverType: ServerType,
        isLive: Boolean,
        list: List<CategoryWithStickers>,
    ): List<CategoryWithStickers> {
        // Keeps categories that match the country and server name, are in use and have stickers.
        // Each kept category's sticker list is then replaced in place by the stickers that also
        // match and pass filterDisplay(isLive), and categories left empty are dropped. For
        // example, a category holding stickers of two server types keeps only those equal to
        // serverType.name.
        return list
            .filter { it.category.countryCode == countryCode }
            .filter { it.category.serverType == serverType.name }
            .filter { it.category.isUsed }
            .filter { it.stickers.isNotEmpty() }
            .map { cws ->
                cws.stickers = cws.stickers
                    .filter { it.countryCode == countryCode }
                    .filter { it.serverType == serverType.name }
                    .filter { it.filterDisplay(isLive) }.toMutableList()
                cws
            }
            .filter { it.stickers.isNotEmpty() }
    }

    private fun putCachedStickers(key: String, list: List<StickerEntity>) {
        // Stores a copy of the DAO result, so later appends go to the cache's own list.
        cacheSticker[key] = list.toMutableList()
    }

    private fun cacheAndReturn(countryCode: String, item: StickerEntity) = item.apply {
        cacheStickers(countryCode, item)
    }

    /**
     * Compares with the in-memory version, or 0 when this key has not been read or written on this
     * instance. For example, with 3 cached, ver 3 errors with InvalidStickerVersionException,
     * while ver 4 is cached and saved as "KEY_STICKER_RES_VER_KR_PROD".
     */
    private fun saveStickerVersion(countryCode: String, serverType: String, ver: Int, emitter: CompletableEmitter) {
        val key = "${countryCode}_${serverType}"
        val cachedVersion: Int = cacheVersion[key] ?: 0
        if (ver <= cachedVersion) {
            emitter.onError(InvalidStickerVersionException("version is not valid - cachedVersion: [$cachedVersion], latestVersion: [$ver]"))
        } else {
            cacheVersion[key] = ver
            prefs.edit().putInt("$KEY_STICKER_RES_VER_$key", ver).apply()
            emitter.onComplete()
        }
    }

    /**
     * Applies the same check as saveStickerVersion, but under the "_donation" key, for example
     * "KEY_STICKER_RES_VER_KR_PROD_donation".
     */
    private fun saveDonationVersion(countryCode: String, serverType: String, ver: Int, emitter: CompletableEmitter) {
        val key = "${countryCode}_${serverType}_donation"
        val cachedVersion: Int = cacheVersion[key] ?: 0
        if (ver <= cachedVersion) {
            emitter.onError(InvalidStickerVersionException("version is not valid - cachedVersion: [$cachedVersion], latestVersion: [$ver]"))
        } else {
            cacheVersion[key] = ver
            prefs.edit().putInt("$KEY_STICKER_RES_VER_$key", ver).apply()
            emitter.onComplete()
        }
    }

    /**
     * Signature versions are tracked per user and use their own preference prefix, for example
     * "KEY_STICKER_RES_SIGNATURE_VER_KR_PROD_signature_7".
     */
    private fun saveSignatureVersion(
        countryCode: String,
        serverType: String,
        userId: Int,
        ver: Int,
        emitter: CompletableEmitter,
    ) {
        val key = "${countryCode}_${serverType}_signature_$userId"
        val cachedVersion: Int = cacheVersion[key] ?: 0
        if (ver <= cachedVersion) {
            val errMsg = "version is not valid - cachedVersion(signature): [$cachedVersion], latestVersion: [$ver]"
            emitter.onError(InvalidStickerVersionException(errMsg))
        } else {
            cacheVersion[key] = ver
            prefs.edit().putInt("$KEY_STICKER_RES_SIGNATURE_VER_$key", ver).apply()
            emitter.onComplete()
        }
    }

    @Synchronized
    override fun getStickerStore(countryCode: String, id: String, serverType: String?): Single<Sticker> {
        // A null serverType is written as "null" in the key, which only matches a list stored
        // under that text.
        val key = "${countryCode}_${serverType}"
        // On a miss, the DAO result is added to a loaded cached list, keyed by the entity's own serverType.
        val cached: StickerEntity? = cacheSticker[key]?.firstOrNull { it.id == id }
        return cached?.let { Single.just(it) }
            ?: stickerDao
                .getSticker(id)
                .map { item -> cacheAndReturn(countryCode, item) }
                .cast(Sticker::class.java)
    }

    override fun insertStickers(vararg stickers: StickerEntity): Completable {
        // The cache is cleared only after the DAO completes, so the next getStickers2 reloads from
        // storage, while a failed save leaves the cache as it was.
        return stickerDao.saveStickers(*stickers)
            .doOnComplete { synchronized(this) { cacheSticker.clear() } }
    }

    override fun deleteStickersByDj(djId: Int): Completable {
        // Drops every cached list, not just the lists for the affected pair.
        return stickerDao.deleteSticker(djId)
            .doOnComplete { synchronized(this) { cacheSticker.clear() } }
    }

    override fun updateStickerVersion(countryCode: String, serverType: String, ver: Int): Completable {
        // The check and write run when the Completable is subscribed, once per subscription.
        return Completable.create { emitter -> saveStickerVersion(countryCode, serverType, ver, emitter) }
    }

    override fun updateUserStickerVersion(countryCode: String, serverType: String, ver: Int, userId: Int): Completable {
        return Completable.create { emitter -> saveSignatureVersion(countryCode, serverType, userId, ver, emitter) }
    }

    override fun getStickers2(countryCode: String, serverType: String): Single<List<StickerEntity>> {
        val key = "${countryCode}_${serverType}"
        return when {
            // On a cache hit, returns the cached list itself without querying the DAO.
            cacheSticker.containsKey(key) -> Single.just(cacheSticker.getValue(key))
            else -> stickerDao
                .getStickers(countryCode, serverType)
                .doOnSuccess { list -> putCachedStickers(key, list) }
        }
    }

    override fun getCategoriesWithStickers(
        countryCode: String,
        serverType: ServerType,
        isLive: Boolean,
    ): Single<List<CategoryWithStickers>> {
        // Nothing is cached here: every call queries categoryDao and filters the result.
        return categoryDao
            .getCategoriesWithStickers(countryCode, serverType.name)
            .map { list -> filterCategories(countryCode, serverType, isLive, list) }
    }

    override fun insertCategories(vararg categories: StickerCategory): Completable {
        return categoryDao.saveCategories(*categories)
    }

    override fun getStickerCount(countryCode: String, serverType: String): Int {
        val key = "${countryCode}_${serverType}"
        // The preference is read once per key; later calls and the save methods use cacheVersion.
        if (!cacheVersion.containsKey(key)) {
            cacheVersion[key] = prefs.getInt("$KEY_STICKER_RES_VER_$key", DEF_STICKER_VERSION)
        }
        return cacheVersion[key] ?: DEF_STICKER_VERSION
    }

    override fun deleteStickerVersion(countryCode: String, serverType: String, ver: Int): Completable {
        // Stores the donation version for the pair through saveDonationVersion.
        return Completable.create { emitter -> saveDonationVersion(countryCode, serverType, ver, emitter) }
    }

    override fun getStickerVersion(countryCode: String, serverType: String): Int {
        // Reads the donation version saved by deleteStickerVersion, or 0 if there is none.
        val key = "${countryCode}_${serverType}_donation"
        if (!cacheVersion.containsKey(key)) {
            cacheVersion[key] = prefs.getInt("$KEY_STICKER_RES_VER_$key", DEF_STICKER_VERSION)
        }
        return cacheVersion[key] ?: DEF_STICKER_VERSION
    }

    override fun getUserStickerVersion(countryCode: String, serverType: String, userId: Int): Int {
        // Reads the per-user signature version from its own prefix, defaulting to 0.
        val key = "${countryCode}_${serverType}_signature_${userId}"
        if (!cacheVersion.containsKey(key)) {
            cacheVersion[key] = prefs.getInt("$KEY_STICKER_RES_SIGNATURE_VER_$key", DEF_STICKER_VERSION)
        }
        return cacheVersion[key] ?: DEF_STICKER_VERSION
    }

    companion object {
        private const val KEY_STICKER_RES_VER_ = "KEY_STICKER_RES_VER_"
        private const val KEY_STICKER_RES_SIGNATURE_VER_ = "KEY_STICKER_RES_SIGNATURE_VER_"
        private const val DEF_STICKER_VERSION = 0
    }
}
