package co.elvovik.core.model.http

import mm.c_2

/**
 * The profile URL may be null. Follow status defaults to 0, which is read as not followed.
 */
data class RespRankUser(
    val id: Int,
    val nickname: String,
    val tag: String,
    @c_2("profile_url")
    val profileUrl: String? = null,
    @c_2("follow_status")
    val followStatus: Int = 0
)
