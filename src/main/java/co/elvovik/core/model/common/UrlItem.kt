/*
 * Holds a url, a key and a content type that is mapped from JSON content_type.
 */
package co.elvovik.core.model.common

import com.google.gson.annotations.SerializedName

data class UrlItem(
    val url: String,
    val key: String,
    @SerializedName("content_type") val contentType: String,
)
