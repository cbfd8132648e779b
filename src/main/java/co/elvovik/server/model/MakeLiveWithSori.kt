package co.elvovik.server.model

/**
 * Every property except engine has a default, so each construction must pass an Engine;
 * is_live_call alone is a nullable Boolean, starting false rather than null.
 */
data class MakeLiveWithSori(
    var title: String? = null,
    var welcome_message: String? = null,
    var tags: List<String>? = null,
    var categories: List<String>? = null,
    var is_save: Boolean = false,
    var img_key: String? = null,
    var is_adult: Boolean = false,
    var type: Int = 0,
    var invite_member_ids: List<Int>? = null,
    var os_type: String? = null,
    var model_name: String? = null,
    var build_no: Int = 0,
    var device_unique_id: String? = null,
    var carrier: String? = null,
    val engine: Engine,
    var is_live_call: Boolean? = false,
    var donation: Int = 0
)
