/*
 * Gson maps product_ids into productIds, which defaults to an empty list.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class InAppSubsList(
    @SerializedName("product_ids")
    val productIds: List<String> = emptyList()
)
