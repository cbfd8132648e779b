/*
 * Request body with ten optional fields, each defaulting to null, so a caller can build it naming
 * only the values it sets. The property names are in snake case, so they serve directly as the
 * request keys.
 */
package co.elvovik.core.model.http

data class ReqUpdatedLive(
    val title: String? = null,
    val welcome_message: String? = null,
    val img_key: String? = null,
    val is_save: Boolean? = null,
    val is_call: Boolean? = null,
    val categories: List<String>? = null,
    val is_mute: Boolean? = null,
    val donation: Int? = null,
    val is_freeze: Boolean? = null,
    val msg_interval: Int? = null

)
