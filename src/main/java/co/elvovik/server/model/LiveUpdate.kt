/*
 * Groups optional live fields, all null by default except donation, which starts at 1.
 */
package co.elvovik.server.model

data class LiveUpdate(
        var title: String? = null,
        var welcome_message: String? = null,
        var img_key: String? = null,
        var is_save: Boolean? = null,
        var is_call: Boolean? = null,
        var is_mute: Boolean? = null,
        var donation: Int? = 1,
        var is_freeze: Boolean? = null,
        val msg_interval: Int? = null
)
