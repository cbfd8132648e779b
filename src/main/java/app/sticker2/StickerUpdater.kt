/*
 * Checks a remote sticker index against a locally stored version number and, only when the remote
 * number is higher, downloads sticker files and writes sticker, category and version records
 * through StickerApi. There are three entry points: the general catalog, the donation catalog and
 * per-user signature stickers. Each copies its country and server arguments into shared fields
 * before building its stream, and the private builders read those fields when stamping records. A
 * general or donation update keeps only stickers that are new or changed, downloads each sticker's
 * files in parallel, inserts it, then inserts categories and writes the version. Start and
 * completion events go to AppLogTracker.
 */
package app.sticker2

import account.manager.ServerUrls
import app.api.StickerApi
import app.local.Region
import logging.LogParamsBuilder as LogParams
import app.util.AppLogTracker
import app.util.fileNameFromUrl
import app.util.fileNamesFromUrl
import app.util.getDateTimeSecondsFormat
import app.util.retryCompletable as onErrorRetry
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.server.ServerType
import co.elvovik.core.model.sticker.Category
import co.elvovik.core.model.sticker.StickerResource
import co.elvovik.core.model.sticker.StickerResources
import co.elvovik.db.entity.StickerCategory
import co.elvovik.db.entity.StickerEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Locale

class StickerUpdater(
    private val stickerResRepo: StickerApi,
    private val sLogTracker: AppLogTracker
) {
    /**
     * Defaults until an update method overwrites them; toStickerCategory, toStickerEntity and the
     * getStickers query read whichever values the most recent entry call stored.
     */
    private var countryCode = Region.USA.code
    private var countryCodeForSticker = Region.USA.codeForSticker
    private var serverType = ServerType.PROD.name

    /**
     * Stores the arguments, reads the local baseline and fetches the index; only when
     * latest.version is strictly above the baseline does updateStickers run, otherwise the
     * Completable finishes with nothing written (baseline 12, remote 12 completes; remote 13
     * updates).
     */
    fun updateLatestStickers(
        countryCode: String, countryCodeForSticker: String, serverType: String
    ): Completable {
        this.countryCode = countryCode
        this.countryCodeForSticker = countryCodeForSticker
        this.serverType = serverType

        // The baseline here comes from the per-server sticker count, not from getStickerVersion as
        // in the donation path.
        val cachedVersion = stickerResRepo.getStickerCountByServer(countryCodeForSticker, serverType)
        val observableLatest = stickerResRepo.getStickerResources(ServerUrls.stickersIndexUrl)

        StringBuilder()
            .append("[sticker][UpdateLatestStickers] update - start: ")
            .append(countryCode).append(", ").append(countryCodeForSticker).append(", ")
            .append(serverType)

        // The start event records the baseline next to the location so a skipped update can be
        // explained from the logs.
        sLogTracker.logEvent(
            LogEvent.DOWNLOAD_STICKER,
            LogParams.of(
                "type" to "start",
                "data" to "$countryCode, $countryCodeForSticker, $serverType, $cachedVersion"
            )
        )

        return observableLatest.flatMapCompletable { latest ->
            if (isNewerVersion(latest.version, cachedVersion)) {
                updateStickers(latest)
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * 도네이션 메시지
     */
    fun updateDonationMessage(
        countryCode: String, countryCodeForSticker: String, serverType: String
    ): Completable {
        StringBuilder()
            .append("[sticker][UpdateLatestStickers] ")
            .append("updateDonationMessage - start: ")
            .append(countryCode).append(", ").append(countryCodeForSticker).append(", ")
            .append(serverType)

        // This log uses the parameters directly, so it is correct even though the fields are
        // assigned after it.
        sLogTracker.logEvent(
            LogEvent.DOWNLOAD_STICKER,
            LogParams.of(
                "type" to "start",
                "data" to "countryCode: $countryCode, countryCodeForSticker: $countryCodeForSticker, serverType: $serverType"
            )
        )

        this.countryCode = countryCode
        this.countryCodeForSticker = countryCodeForSticker
        this.serverType = serverType

        // Donation updates compare against the stored sticker version, which
        // updateDonationStickers writes back on success.
        val cachedStickerVersion =
            stickerResRepo.getStickerVersion(countryCodeForSticker, serverType)

        // Uses the donation index URL; same strict-greater check as the general path.
        return stickerResRepo.getStickerResources(ServerUrls.donationStickersUrl)
            .flatMapCompletable { latest ->
                if (isNewerVersion(latest.version, cachedStickerVersion)) {
                    updateDonationStickers(latest)
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Signature stickers are per user: the baseline, the index URL and the later delete all use
     * userId, and retryCompletable is applied to the whole chain, fetch included.
     */
    fun updateSignatures(
        countryCode: String, countryCodeForSticker: String, serverType: String,
        userId: Int
    ): Completable {
        this.countryCode = countryCode
        this.countryCodeForSticker = countryCodeForSticker
        this.serverType = serverType

        val cachedStickerVersion =
            stickerResRepo.getStickerCount(countryCodeForSticker, serverType, userId)

        return stickerResRepo.getStickerResources(ServerUrls.getSignatureStickersUrl(userId))
            .flatMapCompletable { latest ->
                if (isNewerVersion(latest.version, cachedStickerVersion)) {
                    refreshSignatures(latest, userId)
                } else {
                    Completable.complete()
                }
            }
            .onErrorRetry()
    }

    /**
     * Per-sticker inserts happen as each download finishes; categories are inserted only after
     * every sticker insert completes, and the version call runs last, so a failed download or
     * insert leaves the version unwritten.
     */
    private fun updateStickers(latest: StickerResources): Completable {
        val updateStartTime = System.currentTimeMillis()

        // Cached entities are only used to diff, so unchanged stickers are neither downloaded nor
        // re-inserted.
        return stickerResRepo.getStickers(countryCode, serverType)
            .map { cached -> collectCategoryStickers(latest, cached) }
            .flatMapPublisher { cachedStickers -> Flowable.fromIterable(cachedStickers) }
            .flatMapSingle { downloadSticker(it) }
            .flatMapCompletable { stickerResRepo.insertStickers(it) }             //DB에 저장
            .andThen(stickerResRepo.insertCategories(*toCategoryArray(latest)))
            .andThen(stickerResRepo.deleteStickerVersion(countryCodeForSticker, serverType, latest.version))
            .doOnComplete {
                // Duration is in milliseconds and logged as such, e.g. start 1000 and done 3500
                // give "total time: 2500ms".
                val updateDoneTime = System.currentTimeMillis()
                val durationTime = updateDoneTime - updateStartTime


                StringBuilder()
                    .append("[sticker][DownloadStickers] ")
                    .append("update done")
                    .append(" - total time: ")
                    .append(durationTime / 1000f).append("sec")

                sLogTracker.logEvent(
                    LogEvent.DOWNLOAD_STICKER,
                    LogParams.of(
                        "type" to "done",
                        "data" to "$countryCodeForSticker, $serverType, ${latest.version}, total time: $durationTime" +
                            "ms"
                    )
                )
            }
            .doOnError {
            }
    }

    /**
     * Same diff, download and insert order as updateStickers, but it finishes with
     * updateStickerVersion and logs through logDonationUpdateDone.
     */
    private fun updateDonationStickers(latest: StickerResources): Completable {
        val updateStartTime = System.currentTimeMillis()

        return stickerResRepo.getStickers(countryCode, serverType)
            .map { cached -> collectCategoryStickers(latest, cached) }
            .flatMapPublisher { Flowable.fromIterable(it) }
            .flatMapSingle { downloadSticker(it) }
            .flatMapCompletable { stickerResRepo.insertStickers(it) }
            .andThen(stickerResRepo.insertCategories(*toCategoryArray(latest)))
            .andThen(
                stickerResRepo.updateStickerVersion(
                    countryCodeForSticker,
                    serverType,
                    latest.version
                )
            )
            .doOnComplete { logDonationUpdateDone(updateStartTime) }
    }

    /**
     * Logs the duration in seconds as a float, e.g. 2500 ms becomes "2.5sec".
     */
    private fun logDonationUpdateDone(updateStartTime: Long) {
        val updateDoneTime = System.currentTimeMillis()
        val durationTime = updateDoneTime - updateStartTime

        StringBuilder()
            .append("[sticker][DownloadStickers][donation] ")
            .append("update done")
            .append(" - total time: ")
            .append(durationTime / 1000f).append("sec")

        sLogTracker.logEvent(
            LogEvent.DOWNLOAD_STICKER,
            LogParams.of(
                "type" to "done",
                "data" to "countryCodeForSticker: $countryCodeForSticker, serverType: $serverType, total time: ${durationTime / 1000f}sec"
            )
        )
    }

    /**
     * Unlike the other paths, this rebuilds from the full remote list with no diff against the
     * cache: it deletes all stickers for djId, then downloads and inserts only entries whose
     * isUsedSignature is true, then categories, then the user version.
     */
    private fun refreshSignatures(latest: StickerResources, djId: Int): Completable {
        val updateStartTime = System.currentTimeMillis()

        val updateSignature = stickerResRepo.updateUserSticker(
            countryCodeForSticker,
            serverType,
            latest.version,
            djId
        )
        // Category order comes from the index position in latest, as in toCategoryArray.
        val categories = toCategoryArray(latest)
        val deleteStickerDatabase = stickerResRepo.deleteStickersByDj(djId)
        val insertCategories = stickerResRepo.insertCategories(*categories)

        // andThen chaining means downloads start only after the delete completes; if a later step
        // fails, the version is not updated, so the next call still sees a newer remote version.
        return deleteStickerDatabase
            .andThen(
                fetchStickerEntities(latest)
                    .flatMapPublisher { entities ->
                        Flowable.fromIterable(entities)
                            .filter { sticker ->
                                sticker.isUsedSignature()
                            }
                    }
                    .flatMapSingle { downloadSticker(it) }
                    .flatMapCompletable { stickerResRepo.insertStickers(it) }
                    .andThen(insertCategories)
                    .andThen(updateSignature)
                    .doOnComplete {
                        // The duration is computed here but only fed to the StringBuilder below.
                        val updateDoneTime = System.currentTimeMillis()
                        val durationTime = updateDoneTime - updateStartTime

                        StringBuilder()
                            .append("[sticker][DownloadStickers] ")
                            .append("signature update done")
                            .append(" - total time: ")
                            .append(durationTime / 1000f).append("sec")
                    }
            )
    }

    //이모티콘 데이터를 받아온 후, DB 저장을 위한 데이터를 각각 뽑음
    private fun fetchStickerEntities(latest: StickerResources) =
        Single.create { emitter: SingleEmitter<List<StickerEntity>> ->
            val resultStickers = latest.categories
                .flatMap { category ->
                    category.stickers.map { stickerSet ->
                        toStickerEntity(
                            stickerSet,
                            category.id
                        )
                    }
                }

            // Emits every sticker of every category, each tagged with its category id; a
            // ParseException thrown by toStickerEntity inside Single.create reaches subscribers as
            // an error.
            emitter.onSuccess(resultStickers)
        }

    //이모티콘 다운로드
    private fun downloadSticker(sticker: StickerEntity): Single<StickerEntity> {
        "[sticker][DownloadStickers] downloadSticker - " + sticker.id

        // Unused stickers yield an empty map, so they are still inserted but download nothing.
        val imageUrlMap = collectImageUrlMap(sticker)

        // One download source per file-name/URL pair; subscribeOn(io) lets the sources run
        // concurrently once zipped.
        val downloadCompletableList = imageUrlMap.map { (key, value) ->
            val completable = stickerResRepo.downloadStickerAsync(key, value)

            completable.subscribeOn(Schedulers.io())
        }

        // With delayError false the first failed download ends the Single with that error; with no
        // sources the zip completes at once and last supplies its empty default, so the sticker
        // still passes through.
        return Observable.zipIterable(
            downloadCompletableList,        //실제 이모티콘 다운로드하는 부분
            { downloadResults ->
                StringBuilder()
                    .append("[sticker][DownloadStickers] ")
                    .append("downloadSticker - ").append(sticker.id)
                    .append(" [done]")

                // The zipped values are only a signal; map below replaces them with the sticker
                // itself.
                downloadResults.map { it.toString() }
            },
            false,
            Observable.bufferSize()
        )
            .last(emptyList())                //모든 다운로드가 완료될 때까지 대기
            .map { sticker }
    }

    /**
     * Keys are file names, so two URLs ending in the same file name collapse to one entry, and the
     * one put later wins.
     */
    private fun collectImageUrlMap(sticker: StickerEntity): Map<String, String> {
        if (!sticker.isUsed) {
            return mapOf()
        }

        val imageUrlMap: MutableMap<String, String> =
            mutableMapOf(
                sticker.imageThumbnail.fileNameFromUrl() to sticker.imageThumbnail
            )
        sticker.imageUrls?.map { imageUrl ->
            imageUrl.fileNameFromUrl() to imageUrl
        }
            ?.let {
                imageUrlMap.putAll(it)
            }

        // A null lottie URL maps to "", which the value filter below removes.
        imageUrlMap[sticker.lottieUrl.fileNameFromUrl()] = sticker.lottieUrl ?: ""
        imageUrlMap[sticker.lottieComboUrl.fileNameFromUrl()] = sticker.lottieComboUrl ?: ""

        // Drops pairs whose file name or URL is null, empty or the text "null" in any letter case.
        return imageUrlMap
            .filterKeys { isValidValue(it) }
            .filterValues { isValidValue(it) }
    }

    //업데이트된 이모티콘만 찾아서, 저장을 위한 객체를 반환
    private fun collectCategoryStickers(latest: StickerResources, cached: List<StickerEntity>) =
        latest.categories.map { latestCategory ->
            mapCategoryStickers(latestCategory, cached)
        }.flatten()

    /**
     * Keeps only stickers that needsUpdate accepts and converts them with the category's id.
     */
    private fun mapCategoryStickers(
        latestCategory: Category,
        cached: List<StickerEntity>
    ): List<StickerEntity> {
        return latestCategory.stickers
            .filter { sticker ->
                needsUpdate(sticker, cached)        //이모티콘이 추가되거나, 갱신되었을 때 true
            }
            .map { sticker ->
                toStickerEntity(sticker, latestCategory.id)
            }
    }

    //다운로드 받은 시간과, 이모티콘의 업데이트 시간을 비교
    private fun needsUpdate(sticker: StickerResource, cached: List<StickerEntity>): Boolean {
        // A remote sticker is matched to a cached entity by name against id; no match means it is
        // new and must be stored.
        val oldSticker = cached.find { sticker.name == it.id } ?: return true
        val updateTime = parseUpdatedTime(sticker.updated)

        // Strictly newer only: cached 1000 and remote 2000 gives true, equal times give false.
        return oldSticker.updated < updateTime
    }

    private fun isValidValue(value: String?): Boolean {
        if (value == null || value.isEmpty()) {
            return false
        }

        // Lowercasing with Locale.ROOT makes "NULL" and "Null" rejected too, regardless of device
        // locale.
        if (value.lowercase(Locale.ROOT) == "null") {
            return false
        }

        return true
    }

    /**
     * The list index becomes the stored order, so the first category gets order 0.
     */
    private fun toCategoryArray(latest: StickerResources) =
        latest.categories.mapIndexed { index, category ->
            toStickerCategory(category, index)
        }.toTypedArray()

    /**
     * Categories are stamped with countryCode, not countryCodeForSticker.
     */
    private fun toStickerCategory(category: Category, order: Int) = StickerCategory(
        category.id,
        countryCode,
        serverType,
        order,
        category.title,
        category.isUsed
    )

    @Throws(ParseException::class)
    private fun toStickerEntity(sticker: StickerResource, categoryId: Int): StickerEntity {
        // Stores both the file names derived from each URL and the full URLs; a null thumbnail
        // becomes "" in both places.
        return StickerEntity(
            sticker.name,
            countryCode,
            serverType,
            sticker.title,
            sticker.description,
            sticker.isCashOut,
            sticker.display,
            sticker.type,
            sticker.price,
            sticker.color,
            sticker.imageThumbnail?.run { this.fileNameFromUrl() } ?: "",
            sticker.imageUrls.fileNamesFromUrl(),
            sticker.lottieUrl?.run { this.fileNameFromUrl() },
            sticker.lottieComboUrl.fileNameFromUrl(),
            sticker.isUsed,
            sticker.startDate,
            sticker.endDate,
            sticker.tag,
            sticker.created,
            parseUpdatedTime(sticker.updated),
            categoryId,
            sticker.imageThumbnail ?: "",
            sticker.imageUrls,
            sticker.lottieUrl,
            sticker.lottieComboUrl,
            sticker.order,
            sticker.djId,
            sticker.isSignature
        )
    }

    private fun parseUpdatedTime(updated: String?): Long {
        val date = getDateTimeSecondsFormat().parse(updated)

        // A null parse result maps to Long.MAX_VALUE, which makes needsUpdate true for any cached
        // time.
        return date?.time ?: Long.MAX_VALUE
    }

    //이게 true면 새로운 이모티콘을 DB에 저장
    private fun isNewerVersion(latestVersion: Int, cachedStickerVersion: Int): Boolean {
        // Equal or lower remote versions never trigger an update.
        return latestVersion > cachedStickerVersion
    }
}
