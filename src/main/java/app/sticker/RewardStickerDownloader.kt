/*
 * Converts API reward sticker responses to entities, downloads each sticker's valid resource
 * files, then stores it through the repository. The auto-download flag ends true only after every
 * sticker is saved, and false when the input is empty or any step fails.
 */
package app.sticker

import app.api.RewardStickerDao
import app.util.fileNameFromUrl
import co.elvovik.core.model.http.RespRewardSticker
import co.elvovik.data.exceptions.DownloadResourceFailedException
import co.elvovik.db.entity.RewardSticker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 *  리워드 스티커 리소스를 다운로드하고 로컬에 저장
 */
@Suppress("MemberVisibilityCanBePrivate")
class RewardStickerDownloader(
    private val stickerRepo: RewardStickerDao
) {

    /**
     * Defers the downloads until subscription and emits the same sticker once all of its files are
     * fetched.
     */
    private fun downloadSticker(rewardSticker: RewardSticker): Single<RewardSticker> {
        return Single.create { emitter ->
            downloadResources(rewardSticker, emitter)
        }
    }

    private fun downloadResources(
        rewardSticker: RewardSticker,
        emitter: SingleEmitter<RewardSticker>
    ) {
        val tag = "[sticker][DownloadStickers][reward] "

        // TODO : for Logging
        tag + "downloadSticker - ${rewardSticker.id}"

        try {
            // Files download one by one in map order; the first DownloadResourceFailedException
            // stops the rest and fails this sticker's Single.
            getResourceUrls(rewardSticker).forEach { (file, url) ->
                stickerRepo.downloadResource(file, url)
            }
            emitter.onSuccess(rewardSticker)
        } catch (e: DownloadResourceFailedException) {
            emitter.onError(e)
        }
    }

    private fun getResourceUrls(rewardSticker: RewardSticker): Map<String, String> {
        // Keys are file names, so a later URL with the same file name replaces an earlier one,
        // e.g. a combo Lottie URL whose file name matches the lottie URL.
        return mutableMapOf<String, String>().apply {
            put(rewardSticker.imageThumbnail.fileNameFromUrl(), rewardSticker.imageThumbnail)
            putAll(rewardSticker.imageUrls.map { it.fileNameFromUrl() to it })
            put(rewardSticker.lottieUrl.fileNameFromUrl(), rewardSticker.lottieUrl)
            put(rewardSticker.lottieComboUrl.fileNameFromUrl(), rewardSticker.lottieComboUrl)
        }.filter { isValidUrl(it.key) && isValidUrl(it.value) }  // 유효하지 않은 url을 제외 시키는 코드
    }

    // null, 빈 문자열, "null" 문자열은 유효하지 않음
    private fun isValidUrl(url: String?): Boolean {
        return !(url == null || url.isEmpty() || url.lowercase() == "null")
    }

    private fun clearDownloading() {
        // 다운로드 해야 할 결과가 없더라도 자동 다운로드 체크 날려줘야 함
        stickerRepo.setAutoDownload(false)
    }

    private fun saveResource(rewardSticker: RewardSticker): Completable =
        stickerRepo.insertRewardStickers(rewardSticker)

    private fun finishDownload(startTime: Long) {
        // Time is measured from the downloadStickers call, not from subscription; 2500 ms formats
        // as 2.5sec.
        val endTime = System.currentTimeMillis()
        val tag = "[sticker][DownloadStickers][reward] "

        // TODO : for Log
        tag + "update done - total time: ${(endTime - startTime) / 1000.0f}sec"

        stickerRepo.setAutoDownload(true)
    }

    private fun handleError(ex: Throwable) {
        // TODO : Logging error
        stickerRepo.setAutoDownload(false)
    }

    //== public

    fun downloadStickers(items: List<RespRewardSticker>): Completable {
        val startTime = System.currentTimeMillis()

        //모든 스티커 변환
        val allStickers = items.toRewardStickers()

        // Emptiness is checked on the input list; this branch still completes successfully after
        // clearing the flag.
        return if (items.isEmpty()) {
            Completable.complete().doOnComplete { clearDownloading() }
        } else {
            // Any download or insert error ends the whole stream, so handleError runs and
            // finishDownload does not.
            Observable.fromIterable(allStickers)
                .flatMapSingle { downloadSticker(it) }
                .flatMapCompletable { saveResource(it) }
                .doOnComplete { finishDownload(startTime) }
                .doOnError { e: Throwable -> handleError(e) }
        }
    }
}
