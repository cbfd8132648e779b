/*
 * Wraps the refreshed token payload that arrives under the response's top-level data key.
 */
package co.elvovik.data.sources.remote.api.models

data class RefreshTokenRsp(
    val data : RefreshTokenData
)
