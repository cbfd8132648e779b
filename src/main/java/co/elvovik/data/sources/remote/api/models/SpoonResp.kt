/*
 * Models a paged response of T items, with an optional nested SpoonError; Gson's SerializedName
 * maps the snake_case JSON keys onto camelCase properties.
 */
package co.elvovik.data.sources.remote.api.models

import com.google.gson.annotations.SerializedName

data class SpoonResp<T>(
    @SerializedName("status_code") val statusCode: Int = 0,
    val detail: String = "",
    val next: String? = "",
    val previous: String = "",
    val results: List<T> = emptyList(),
    val title: String = "",
    @SerializedName("current_time") val currentTime: String = "",
    @SerializedName("ghost_count") val ghostCount: Int? = 0,
    val error: SpoonError<T>? = null
) {
    /**
     * Reports the results count rather than the items themselves, and leaves out title,
     * currentTime, ghostCount and error.
     */
    override fun toString(): String {
        return "SpoonResp{statusCode=$statusCode, item count ='${results.size}', details='$detail', next='$next', " +
            "previous='$previous'}"
    }
}
