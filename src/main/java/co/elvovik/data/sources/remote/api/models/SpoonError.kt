/*
 * Pairs a numeric error code with its message, and both are required at construction.
 */
package co.elvovik.data.sources.remote.api.models

data class SpoonError<T>(
    val code: Int,
    val message: String,
)
