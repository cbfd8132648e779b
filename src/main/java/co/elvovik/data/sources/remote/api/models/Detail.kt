/*
 * Holds one error detail: a location path, a message and a type.
 */
package co.elvovik.data.sources.remote.api.models

data class Detail(
    val loc: List<String> = listOf(),
    val msg: String,
    val type: String
)
