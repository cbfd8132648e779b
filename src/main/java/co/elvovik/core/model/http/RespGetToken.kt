/*
 * Wraps a GetTokenData payload under a single data field.
 */
package co.elvovik.core.model.http

data class RespGetToken(
    val data: GetTokenData
)
