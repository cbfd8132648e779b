/*
 * Holds the member IDs to invite, typed as strings, not integers.
 */
package co.elvovik.core.model.http

data class ReqLiveInvite(
    val invite_member_ids: List<String>
)
