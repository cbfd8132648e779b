/*
 * Carries the store_key value from a response as a non-null key.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespStoreKey(
    @SerializedName("store_key")
    val key: String
)
