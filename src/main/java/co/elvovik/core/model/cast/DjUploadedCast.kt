package co.elvovik.core.model.cast

import androidx.annotation.Keep
import mm.c_2

/**
 * castUploaded stays a raw String, unparsed here; isVip and profileUrl may be null.
 */
@Keep
data class DjUploadedCast(
    val id: Int,
    val nickname: String,
    @field:c_2("is_vip")
    val isVip: Boolean?,
    @field:c_2("profile_url")
    val profileUrl: String?,
    @field:c_2("cast_title")
    val castTitle: String,
    @field:c_2("cast_uploaded")
    val castUploaded: String
)
