/*
 * Models a generic response envelope holding one result or a list, with every field given a
 * default.
 */
package co.elvovik.data.sources.remote.api.models

data class LiveResp<T>(
    val statusCode: Int = 0,
    val result: T? = null,
    val results: List<T> = emptyList(),
    val errorCode: Int = 0,
    val message: String = ""
)
