package co.elvovik.core.model.http

import co.elvovik.core.model.user.MelmeTixUser
import mm.c_2

data class RespMelmeTixUser(
    val id: Int = -1,
    val nickname: String? = "",
    @c_2("is_vip") val isVip: Boolean = false,
    @c_2("profile_url") val profileUrl: String? = "",
    @c_2("like_count")
    var likeCount: Int = 0
) {

    /**
     * The last MelmeTixUser argument is always false, whatever the response held.
     */
    fun toMelmeTixUser() = MelmeTixUser(id, nickname, isVip, profileUrl, likeCount, false)
}
