/*
 * Parcelable subscription user; user_id, profile_image_url and expire_at map from JSON, and
 * defaults are -1 for ids, empty strings for text, and false for expired.
 */
package co.elvovik.core.model.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RespSubscriptionUser(
    val id: Int = -1,
    @SerializedName("user_id")
    val userId: Int = -1,
    val nickname: String? = "",
    @SerializedName("profile_image_url")
    val profileUrl: String? = "",
    @SerializedName("expire_at")
    val expireAt: String = "",
    val expired: Boolean = false
) : Parcelable
