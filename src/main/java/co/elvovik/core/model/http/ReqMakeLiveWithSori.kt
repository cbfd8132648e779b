/*
 * Gathers a live broadcast's settings together with device details such as model, build number,
 * unique id, carrier and engine, with os_type defaulting to "android".
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.live.SpoonAim
import com.google.gson.annotations.SerializedName

/**
 * isNew is a String that defaults to "1", not a Boolean, and Gson uses spoon_aim and is_new as the
 * keys for spoonAimList and isNew.
 */
data class ReqMakeLiveWithSori(
    val title: String,
    val welcome_message: String?,
    val tags: List<String>,
    val categories: List<String>,
    val is_save: Boolean = false,
    val img_key: String?,
    val is_adult: Boolean = false,
    val type: Int = 0,
    val invite_member_ids: List<Int>? = null,
    val os_type: String = "android",
    val model_name: String,
    val build_no: Int,
    val device_unique_id: String,
    val carrier: String,
    val engine: Engine,
    val is_live_call: Boolean = false,
    val donation: Int = 0,
    @SerializedName("spoon_aim")
    val spoonAimList: List<SpoonAim>? = null,
    @SerializedName("is_new")
    val isNew: String = "1",
)
