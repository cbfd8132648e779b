/*
 * Response wrapper whose data field is untyped, so Gson fills it with generic JSON values.
 */
package co.elvovik.data.sources.remote.api.models

data class UpdatePasswordRsp(
    val data: Any,
)
