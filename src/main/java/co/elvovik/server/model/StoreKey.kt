/*
 * Holds an optional key that Gson maps from the JSON field store_key.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class StoreKey(
    @field:SerializedName("store_key")
    val key: String? = null
)
