/*
 * Checks the stickers that StickerApi returns for a country and server type, and keeps only those
 * whose thumbnail, Lottie, combo Lottie or image files are missing or empty in app-private
 * storage. For each of these it downloads the files again, writes the new file names into the
 * entity and inserts it back through StickerApi. Stickers that pass the check are not re-inserted.
 */
package app.sticker2

import android.util.Log
import app.api.StickerApi
import app.util.fileNameFromUrl
import co.elvovik.SpoonApplication
import co.elvovik.db.entity.StickerEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class StickerIntegrityManager(
    private val stickerResRepo: StickerApi,
) {
    /**
     * Completes after every broken sticker has been re-inserted. An error from getStickers or
     * insertStickers ends the whole chain.
     */
    fun loadStickers(countryCode: String, serverType: String): Completable {
        return stickerResRepo.getStickers(countryCode, serverType)
            .flattenAsObservable { it.asIterable() }
            .filter { isBrokenIntegrity(it) }
            .flatMap { reDownload(it) }
            .flatMapCompletable { stickerResRepo.insertStickers(it) }
    }

    /**
     * Downloads synchronously and returns the file name taken from the URL. A null or blank URL,
     * or any thrown error, gives an empty string, and that empty string is stored as the path.
     */
    private fun downloadFile(url: String?): String {
        return url?.takeIf { it.isNotBlank() }?.let {
            return try {
                stickerResRepo.downloadSticker(it.fileNameFromUrl(), it)
                it.fileNameFromUrl()
            } catch (e: Throwable) {
                Log.e("[SPOON_STICKER]", "[spoon][integrity] download - failed: ${e.message}", e)
                ""
            }
        } ?: ""
    }

    /**
     * Builds one download per URL on the io scheduler. Blank URLs and failed downloads emit an
     * empty string, so each URL keeps its position in the zip and no download error reaches it.
     */
    private fun downloadUrls(urls: List<String>?): List<Observable<String>> {
        return urls?.map { url ->
            if (url.isBlank()) {
                Observable.just("")
            } else {
                return@map stickerResRepo.downloadStickerAsync(url.fileNameFromUrl(), url)
                    .map { l -> url.fileNameFromUrl() }
                    .onErrorReturnItem("")
                    .subscribeOn(Schedulers.io())
            }
        } ?: emptyList()
    }

    private fun areValidFiles(files: List<String>?): Boolean {
        if (files.isNullOrEmpty()) {
            return false
        }
        return files.all { isValidFile(it) }
    }

    /**
     * A field with no URL counts as intact. Otherwise, its stored path must name an existing file
     * that is not empty.
     */
    private fun isBrokenFile(url: String?, path: String?): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        return !isValidFile(path)
    }

    /**
     * Only the last URL is tested for blankness, and a blank last URL counts as intact. Otherwise,
     * a null or empty path list, or any missing or empty file, counts as broken.
     */
    private fun isBrokenImages(urls: List<String>?, paths: List<String>?): Boolean {
        if (urls.isNullOrEmpty()) {
            return false
        }
        if (urls.last().isBlank()) {
            return false
        }
        return !areValidFiles(paths)
    }

    /**
     * The checks run in order and stop at the first broken field.
     */
    private fun isBrokenIntegrity(sticker: StickerEntity): Boolean {
        if (isBrokenFile(sticker.imageThumbnail, sticker.imageThumbnailPath)) return true
        if (isBrokenFile(sticker.lottieUrl, sticker.lottiePath)) return true
        if (isBrokenFile(sticker.lottieComboUrl, sticker.lottieComboPath)) return true
        if (isBrokenImages(sticker.imageUrls, sticker.imagePaths)) return true
        return false
    }

    /**
     * The name is resolved under the app's private files directory with getFileStreamPath. A null
     * path, a missing or zero-length file, or any exception gives false.
     */
    private fun isValidFile(path: String?): Boolean {
        val file = path?.let { SpoonApplication.appContext.getFileStreamPath(it) }
        return try {
            file?.let {
                file.exists() && file.length() > 0L
            } ?: run {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Changes the given entity in place. The three single paths are set right away, and imagePaths
     * is set only when the zipped downloads emit. For example, for image URLs [a, "", c] this
     * gives the paths [name of a, "", name of c]. With no image URLs the zip completes empty, and
     * defaultIfEmpty still emits once, so the sticker is still inserted.
     */
    private fun reDownload(sticker: StickerEntity): Observable<StickerEntity> {
        sticker.imageThumbnailPath = downloadFile(sticker.imageThumbnail)
        sticker.lottiePath = downloadFile(sticker.lottieUrl)
        sticker.lottieComboPath = downloadFile(sticker.lottieComboUrl)
        // Waits for all image downloads and stores their file names as the image paths
        return Observable.zipIterable(downloadUrls(sticker.imageUrls), { s -> sticker.imagePaths = s.map { i -> "$i" } }, false, Observable.bufferSize())
            .defaultIfEmpty(Unit)
            .map { it ->
                sticker
            }
    }
}
