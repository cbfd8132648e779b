/*
 * Gets upload URLs for a type, with contentType optional, then uploads a file path or a stream;
 * both uploads only signal completion.
 */
package app.api

import co.elvovik.core.model.http.RespUrlItems
import io.reactivex.Completable
import io.reactivex.Single

import java.io.FileNotFoundException
import java.io.InputStream

interface FileUploadRepository {
    fun getUploadUrls(type: String, contentType: String? = null): Single<RespUrlItems>
    @Throws(FileNotFoundException::class)
    fun uploadFile(url: String, type: String, filePath: String): Completable
    fun uploadStream(signedUrl: String, contentType: String, stream: InputStream?): Completable
}
