/*
 * Groups server status, version data and settings into one immutable value.
 */
package co.elvovik.core.model.common

@Suppress("MagicNumber")
data class ServerConfig(
    val status: ServerStatus,
    val versions: SpoonVersion,
    val settings: SpoonConfig,
)
