/*
 * Base for error bodies: the status code defaults to -1, detail to empty, and each subclass
 * chooses the block record.
 */
package co.elvovik.server.rx

import com.google.gson.annotations.SerializedName

abstract class ErrorBody {
    @SerializedName("status_code") var statusCode = -1
    var detail: String = ""

    abstract val item: APIBlockError?
}
