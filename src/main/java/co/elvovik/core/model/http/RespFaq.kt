/*
 * Holds one entry's id, title, contents text and created value as a plain string.
 */
package co.elvovik.core.model.http

data class RespFaq(
    val id: Int,
    val title: String,
    val contents: String,
    val created: String
)
