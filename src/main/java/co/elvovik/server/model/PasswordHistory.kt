/*
 * Wraps a single required action_type string with no default.
 */
package co.elvovik.server.model

data class PasswordHistory(
    val action_type: String
)
