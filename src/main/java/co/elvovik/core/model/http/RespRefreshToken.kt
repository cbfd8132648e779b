/*
 * Gson response wrapper that holds the RefreshTokenData under the data key.
 */
package co.elvovik.core.model.http

data class RespRefreshToken(
    val data: RefreshTokenData
)
