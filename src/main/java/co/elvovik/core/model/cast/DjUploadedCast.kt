/*
 * Gson model that pairs a user's id, nickname, nullable VIP flag and profile URL with a cast title
 * and an upload field kept as a raw string.
 */
package co.elvovik.core.model.cast

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DjUploadedCast(
    val id: Int,
    val nickname: String,
    @field:SerializedName("is_vip")
    val isVip: Boolean?,
    @field:SerializedName("profile_url")
    val profileUrl: String?,
    @field:SerializedName("cast_title")
    val castTitle: String,
    @field:SerializedName("cast_uploaded")
    val castUploaded: String
)
