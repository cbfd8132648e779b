/*
 * Mutable talk record; all fields default to null, or to false for both flags.
 */
package co.elvovik.server.model

data class Talk(
    var title: String? = null,
    var img_key: String? = null,
    var text: String? = null,
    var tags: List<String>? = null,
    var is_private: Boolean = false,
    var is_composited: Boolean = false
)
