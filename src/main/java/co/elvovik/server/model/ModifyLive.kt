/*
 * Mutable holder of optional edit fields; only is_save defaults to false instead of null.
 */
package co.elvovik.server.model

data class ModifyLive(
    var title: String? = null,
    var welcome_message: String? = null,
    var img_key: String? = null,
    var categories: List<String>? = null,
    var is_save: Boolean = false
)
