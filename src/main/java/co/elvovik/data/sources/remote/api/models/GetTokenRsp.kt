/*
 * Wraps the JWT and refresh token pair under a top-level "data" field.
 */
package co.elvovik.data.sources.remote.api.models

data class GetTokenRsp(
    val data: GetTokenData
)
