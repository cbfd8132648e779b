package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mm.c_2

/**
 * -1 and empty strings mark missing values, but nickname and profileUrl may still be null.
 */
@Parcelize
data class RespSubscriptionUser(
    val id: Int = -1,
    @c_2("user_id")
    val userId: Int = -1,
    val nickname: String? = "",
    @c_2("profile_image_url")
    val profileUrl: String? = "",
    @c_2("expire_at")
    val expireAt: String = "",
    val expired: Boolean = false
) : Parcelable
