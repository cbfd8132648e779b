/*
 * Holds an optional list of member id strings, null by default.
 */
package co.elvovik.server.model

data class LiveInvite(
        var invite_member_ids: List<String>? = null
)
