/*
 * Request carrying cast ids as one string, not a list.
 */
package co.elvovik.core.model.http

data class ReqSaveDeleteCast(
    val cast_ids: String
)
