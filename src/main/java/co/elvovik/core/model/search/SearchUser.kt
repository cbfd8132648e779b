package co.elvovik.core.model.search

import mm.c_2

/**
 * isActive, currentLiveId, nickname, id and tag have no defaults, so every constructor call must
 * pass them.
 */
data class SearchUser(
    @c_2("tier_name")
    val tierName: String? = "",
    @c_2("is_active")
    val isActive: Boolean,
    @c_2("profile_url")
    val profileUrl: String? = "",
    @c_2("is_vip")
    val isVip: Boolean? = false,
    val description: String? = "",
    @c_2("current_live_id")
    val currentLiveId: Int?,
    @c_2("follower_count")
    val followerCount: Int? = 0,
    @c_2("is_verified")
    val isVerified: Boolean? = false,
    val nickname: String,
    @c_2("is_live")
    val isLive: Boolean? = false,
    val id: Int,
    val tag: String,
)
