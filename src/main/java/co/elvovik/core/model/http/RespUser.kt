package co.elvovik.core.model.http

import androidx.annotation.Keep

import co.elvovik.core.model.cast.CastLikeUser

import mm.c_2

@Keep
data class RespUser(
    val id: Int,
    val nickname: String,
    @c_2("profile_url")
    val profileUrl: String? = null,
    @c_2("is_vip")
    val isVip: Boolean? = false
) {

    /**
     * isVip is passed through as is, so a null stays null here and does not become false.
     */
    fun toCastLikeUser() = CastLikeUser(
        id = id,
        nickName = nickname,
        profileUrl = profileUrl,
        isVip = isVip,
    )
}
