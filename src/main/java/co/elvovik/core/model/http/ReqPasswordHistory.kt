/*
 * Holds one required action type string, which has no default value.
 */
package co.elvovik.core.model.http

data class ReqPasswordHistory(
    val action_type: String
)
