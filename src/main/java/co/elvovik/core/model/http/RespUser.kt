/*
 * Models a user from a response, with Gson mapping the snake_case keys, and converts it into a
 * CastLikeUser.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

import co.elvovik.core.model.cast.CastLikeUser

import com.google.gson.annotations.SerializedName

@Keep
data class RespUser(
    val id: Int,
    val nickname: String,
    @SerializedName("profile_url")
    val profileUrl: String? = null,
    @SerializedName("is_vip")
    val isVip: Boolean? = false
) {

    /**
     * Copies every field as is, so a null isVip stays null.
     */
    fun toCastLikeUser() = CastLikeUser(
        id = id,
        nickname = nickname,
        profileUrl = profileUrl,
        isVip = isVip,
    )
}
