package co.elvovik.auth.twitter.model

import androidx.annotation.Keep
import mm.c_2

/**
 * email may be null; id, name and profileImageUrl are non-null.
 */
@Keep
data class TwitterUser(
    val id: Long,
    @c_2("screen_name")
    val name: String,
    val email: String?,
    @c_2("profile_image_url")
    val profileImageUrl: String
)
