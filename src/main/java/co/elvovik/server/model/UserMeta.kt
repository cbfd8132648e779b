/*
 * Immutable user summary; Gson maps the snake_case keys, while isSubscribed keeps its camelCase
 * JSON name.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class UserMeta(
    val id: Int = -1,
    @SerializedName("profile_url")
    val profileUrl: String = "",
    val nickname: String = "",
    @SerializedName("is_verified")
    val isVerified: Boolean = false,
    val status: Int = 0,
    val tag: String = "",
    @SerializedName("is_staff")
    val isStaff: Boolean = false,
    val isSubscribed: Boolean = false,
){
    companion object {
        /**
         * Returns a new copy with only isSubscribed changed, and the given instance stays as it
         * was.
         */
        fun updateSubscribe(userMeta: UserMeta, isSubscribed: Boolean) = userMeta.copy(
            isSubscribed = isSubscribed
        )
    }
}
