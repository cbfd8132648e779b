/*
 * Gson-mapped user search result whose snake_case JSON keys bind to Kotlin properties through
 * SerializedName.
 */
package co.elvovik.core.model.search

import com.google.gson.annotations.SerializedName

/**
 * isActive, currentLiveId, nickname, id and tag have no defaults, so direct construction must
 * supply them.
 */
data class SearchUser(
    @SerializedName("tier_name")
    val tierName: String? = "",
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("profile_url")
    val profileUrl: String? = "",
    @SerializedName("is_vip")
    val isVip: Boolean? = false,
    val description: String? = "",
    @SerializedName("current_live_id")
    val currentLiveId: Int?,
    @SerializedName("follower_count")
    val followerCount: Int? = 0,
    @SerializedName("is_verified")
    val isVerified: Boolean? = false,
    val nickname: String,
    @SerializedName("is_live")
    val isLive: Boolean? = false,
    val id: Int,
    val tag: String,
)
