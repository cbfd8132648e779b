package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

/**
 * 랭킹 유저 타입
 */
data class RankUserInType(
    val id: Int,
    @SerializedName("profile_url")
    val profileUrl: String? = null,
    val nickname: String
)
