package app.media

import android.media.MediaMetadataRetriever
import android.util.Log
import app.error.mapping.code
import app.error.mapping.toLogMessage
import io.reactivex.Single
import io.reactivex.SingleEmitter
import util.toIntOrDefault

class MediaLengthRetriever {
    /**
     * Duration is read with an empty header map, and any throw from setup or extraction is caught,
     * logged here and passed to the emitter.
     */
    private fun loadLength(url: String, emitter: SingleEmitter<Int>) {
        var retriever: MediaMetadataRetriever? = null
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(url, mapOf())
            // Duration is in milliseconds; a missing value falls back to 0.
            emitter.onSuccess(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toIntOrDefault(0)
            )
        } catch (e: Throwable) {
            Log.e("[APP_TAG]", "[MetaDataRetrieverUsecas][getMediaLength] - failed: ${e.code()} ${e.toLogMessage()}", e)
            emitter.onError(e)
        } finally {
            // Null only when the constructor itself threw; otherwise the retriever is released
            // whether extraction succeeded or not.
            retriever?.release()
        }
    }

    /**
     * Nothing runs until subscription, and each subscriber gets its own retriever on the
     * subscribing thread.
     */
    fun fetchLength(url: String): Single<Int> = Single.create { emitter -> loadLength(url, emitter) }

    companion object
}
