/*
 * Wraps the JSON field total_spoons as nullable text, defaulting to null.
 */
package co.elvovik.core.model.common

import com.google.gson.annotations.SerializedName

data class TotalSpoons(
    @SerializedName("total_spoons") val totalSpoons: String? = null,
)
