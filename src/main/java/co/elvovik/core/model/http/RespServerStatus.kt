/*
 * Holds one required ServerStatus value read from a server status response.
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.common.ServerStatus

data class RespServerStatus(
    val status: ServerStatus
)
