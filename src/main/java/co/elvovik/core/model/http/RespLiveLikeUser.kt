/*
 * Live liker record from JSON, with snake_case keys mapped, that converts into the LiveLikeUser
 * model.
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.user.LiveLikeUser
import com.google.gson.annotations.SerializedName

data class RespLiveLikeUser(
    val id: Int = -1,
    val nickname: String? = "",
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("profile_url") val profileUrl: String? = "",
    @SerializedName("like_count")
    var likeCount: Int = 0
) {

    /**
     * Passes the fields positionally in declaration order and fixes the sixth LiveLikeUser
     * argument to false.
     */
    fun toLiveLikeUser() = LiveLikeUser(id, nickname, isVip, profileUrl, likeCount, false)
}
