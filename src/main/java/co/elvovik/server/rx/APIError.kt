/*
 * Error payload with a status code read from the status_code key and an optional message.
 */
package co.elvovik.server.rx

import com.google.gson.annotations.SerializedName

data class APIError(
        @SerializedName("status_code")
        val statusCode: Int = 0,
        var message: String? = null)
