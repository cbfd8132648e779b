package co.elvovik.data.sources.remote.api.models

/**
 * Defines a generic error object.
 *
 * @param code Error code identifier
 * @param message Additional message regarding the error
 * @param data If exist additional data to provide more information about the error
 */
data class Error<T>(
    val code: Int,
    val message: String,
    val data: T? = null
)
