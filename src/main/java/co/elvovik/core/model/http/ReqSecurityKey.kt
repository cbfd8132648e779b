/*
 * Request body wrapping a single security key string.
 */
package co.elvovik.core.model.http

data class ReqSecurityKey(
    val security_key: String
)
