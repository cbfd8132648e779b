/*
 * Uploads either a local file or a bitmap as the body of an HTTP PUT to the URL in a UrlItem,
 * wrapping each upload in an RxJava Completable. Both public overloads turn their source into an
 * InputStream and pass it to the private upload. That method opens the connection through
 * getConnection, streams the body and requires status 200. On failure the overloads log the error
 * and report it to the emitter only while it is not disposed.
 */
package co.elvovik.server

import android.graphics.Bitmap
import android.util.Log
import co.elvovik.core.model.common.UrlItem
import app.error.mapping.toLogMessage
import io.reactivex.Completable
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class S3Uploader {

    /**
     * Only configures a PUT with the given content type. doOutput must be true for outputStream to
     * be available to the private upload.
     */
    private fun getConnection(url: String, contentType: String): HttpURLConnection {
        val conn = URL(url).openConnection() as HttpURLConnection

        conn.doOutput = true
        conn.requestMethod = "PUT"
        conn.setRequestProperty("Content-Type", contentType)

        return conn
    }

    fun upload(urlItem: UrlItem, filePath: String): Completable =
        Completable.create { emitter ->
            val inputStream = BufferedInputStream(FileInputStream(File(filePath)))

            try {
                upload(inputStream, urlItem)
                emitter.onComplete()
            } catch (throwable: Throwable) {
                Log.e(
                    "[SPOON_SERVER]",
                    "[spoon][S3Uploader] upload - failed: ${urlItem.url}, ${throwable.toLogMessage()}",
                    throwable
                )

                // onError is skipped once the subscriber has disposed, so the failure then shows
                // up only in the log.
                if (!emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }
        }

    fun upload(urlItem: UrlItem, bitmap: Bitmap): Completable =
        Completable.create { emitter ->
            val baos = ByteArrayOutputStream()
            // Compresses to JPEG at quality 90 and holds the whole result in memory before any
            // bytes are sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos)
            val inputStream = ByteArrayInputStream(baos.toByteArray())

            try {
                upload(inputStream, urlItem)
                emitter.onComplete()
            } catch (throwable: Throwable) {
                Log.e(
                    "[SPOON_SERVER]",
                    "[spoon][S3Uploader] upload - failed: ${urlItem.url}, ${throwable.toLogMessage()}",
                    throwable
                )

                if (!emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }
        }

    @Throws(IOException::class)
    private fun upload(inputStream: InputStream, item: UrlItem) {
        // use closes the source stream after the upload, whether it finishes or throws.
        inputStream.use {
            val conn = getConnection(item.url, item.contentType)
            try {
                // copyTo streams the whole source, and use closes the request body before the
                // status is read.
                conn.outputStream.use(inputStream::copyTo)

                // Reading the status sends the request. A non-200 code is logged and thrown
                // as an IOException, so the caller's Completable fails.
                val responseCode = conn.responseCode
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    Log.e(
                        "[SPOON_SERVER]",
                        "[spoon][S3Uploader] upload() - failed response[$responseCode][${conn.responseMessage}]"
                    )
                    throw IOException("Upload failed with response code $responseCode")
                }
            } finally {
                // Runs on every path, including the non-200 throw, so each connection is released.
                conn.disconnect()
            }
        }
    }
}
