/*
 * Downloads JSON text from a URL and parses it into StickerResources, returned as an RxJava
 * Single. readRemoteText turns any open or read failure into null, so errors surface only as
 * DownloadJsonFailedException.
 */
package co.elvovik.data.sources.remote

import co.elvovik.core.model.sticker.StickerResources
import co.elvovik.data.exceptions.DownloadJsonFailedException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import spoon.data.remote.StickerResourceApi
import stream.StreamUtil

class StickerResourceRemoteSource : StickerResourceApi {

    override fun downloadStickerResources(resUrl: String): Single<StickerResources> {
        return Single.create<StickerResources> { subscriber ->
            val result = readRemoteText(resUrl)
            // A failed read (null) and an empty body both end here without a message, so Gson only
            // ever sees non-empty text.
            if (result.isNullOrEmpty()) {
                subscriber.onError(DownloadJsonFailedException())
            } else {
                try {
                    val resources = Gson().fromJson(result, StickerResources::class.java)
                    subscriber.onSuccess(resources)
                } catch (exception: JsonSyntaxException) {
                    // Malformed JSON keeps the parser's message inside the same exception type.
                    subscriber.onError(DownloadJsonFailedException(exception.message))
                }
            }
        }
    }

    // Returns null when the resource cannot be opened or read.
    private fun readRemoteText(resUrl: String): String? {
        return runCatching {
            // use closes the reader even when readText throws, and runCatching then yields null.
            StreamUtil.openStream(resUrl).bufferedReader().use { reader ->
                reader.readText()
            }
        }.getOrNull()
    }
}
