/*
 * Uploads content with plain HTTP PUT requests to a given URL and asks the server, through the
 * media client, for the URLs to upload to. uploadFile opens the file and hands the stream to
 * uploadStream. uploadStream defers the transfer until subscription, copies the stream into the
 * request body and maps the response code to completion or error.
 */
package app.repository

import android.util.Log
import app.api.FileUploadRepository
import app.api.ServerConfig2
import co.elvovik.core.model.http.RespUrlItems
import co.elvovik.domain.exceptions.SpoonException
import app.error.mapping.toLogMessage
import io.reactivex.Completable
import io.reactivex.Single
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import api.SpoonApi
import app.util.unwrapResponse

class UploadRepositoryImpl(
        private val spoonServerRepo: ServerConfig2
) : FileUploadRepository {

    private val apiService: SpoonApi
        get() = spoonServerRepo.getMedia()

    /**
     * The cast fails for a URL that does not open an HTTP connection. Called inside the try in
     * uploadStream, so that failure reaches subscribers as an error.
     */
    @Throws(IOException::class)
    private fun openPutConnection(url: String, contentType: String): HttpURLConnection {
        var urlConn: URLConnection? = null
        val fullPath = URL(url)
        urlConn = fullPath.openConnection()
        val httpConn = urlConn as HttpURLConnection
        // Output must be enabled before getOutputStream can be called on the connection.
        httpConn.setDoOutput(true)
        httpConn.setRequestMethod("PUT")
        httpConn.setRequestProperty("Content-Type", contentType)
        return httpConn
    }

    @Throws(FileNotFoundException::class)
    override fun uploadFile(url: String, type: String, filePath: String): Completable {
        // The file is opened while this method runs, so a missing file throws
        // FileNotFoundException to the caller instead of arriving as a Completable error.
        return uploadStream(url, type, BufferedInputStream(FileInputStream(File(filePath))))
    }

    override fun uploadStream(url: String, type: String, inputStream: InputStream?): Completable {
        // A null stream yields an immediate error with code 100400 and no connection is opened.
        if (inputStream == null) return Completable.error(SpoonException(100400, "inputstream is null"))
        val repository = this
        // Sends the stream as the PUT body; both streams are closed whatever the outcome
        return Completable.create { emitter ->
            try {
                inputStream.use { stream ->
                    val conn: HttpURLConnection = repository.openPutConnection(url, type)
                    try {
                        // The output stream is closed before the response code is read, which
                        // finishes the request body first.
                        conn.getOutputStream().use { os -> stream.copyTo(os) }
                        val response = conn.getResponseCode()
                        // Only 200 counts as success; a 201 or 204, for example, is emitted as a
                        // SpoonException carrying that code.
                        if (response == 200) {
                            emitter.onComplete()
                        } else {
                            Log.e("[SPOON_SERVER]", "[spoon][ContentsUrlRepositoryImpl] upload() - failed response[" + response + "][" + conn.getResponseMessage() + "]")
                            emitter.onError(SpoonException(response, "upload failed"))
                        }
                    } finally {
                        conn.disconnect()
                    }
                }
            } catch (t: Throwable) {
                // Any exception from opening, writing or reading the response, including from the
                // failed cast, is logged with the URL and passed to the subscriber.
                Log.e("[SPOON_SERVER]", "[spoon][ContentsUrlRepositoryImpl] upload - failed: $url, " + t.toLogMessage(), t)
                emitter.onError(t)
            }
        }
    }

    override fun getUploadUrls(type: String, contentType: String?): Single<RespUrlItems> {
        return apiService.getContentsUrl(type, contentType).unwrapResponse()
    }
}
