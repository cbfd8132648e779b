package co.elvovik.core.model.user

import mm.c_2

/**
 * id defaults to -1. nickname and tag are non-null with empty defaults, unlike the nullable
 * profileUrl.
 */
data class UserMeta(val id: Int = -1,
                    @c_2("profile_url") val profileUrl: String? = "",
                    val nickname: String = "",
                    @c_2("is_verified") val isVerified: Boolean = false,
                    val status: Int = 0,
                    val tag: String = "",
                    @c_2("is_staff") val isStaff: Boolean = false,
                    val isSubscribed: Boolean = false)
