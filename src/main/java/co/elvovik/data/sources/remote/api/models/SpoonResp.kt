package co.elvovik.data.sources.remote.api.models

import mm.c_2

/**
 * Every field has a default. next may be null, but previous never is.
 */
data class SpoonResp<T>(
    @c_2("status_code") val statusCode: Int = 0,
    val detail: String = "",
    val next: String? = "",
    val previous: String = "",
    val results: List<T> = emptyList(),
    val title: String = "",
    @c_2("current_time") val currentTime: String = "",
    @c_2("ghost_count") val ghostCount: Int? = 0,
    val error: SpoonError<T>? = null
) {
    /**
     * Shows only the results count, never the items, and leaves out title, currentTime, ghostCount
     * and error.
     */
    override fun toString(): String {
        return "SpoonResp{statusCode=$statusCode, item count ='${results.size}', details='$detail', next='$next', " +
            "previous='$previous'}"
    }
}
