/*
 * Wraps a single nullable username, which is null by default.
 */
package co.elvovik.server.model

data class UniqueUserId(
    var username: String? = null
)
