/*
 * URL, key and content type; Gson maps contentType to content_type.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class UrlItem(
    val url: String,
    val key: String,
    @SerializedName("content_type")
    val contentType: String
)
