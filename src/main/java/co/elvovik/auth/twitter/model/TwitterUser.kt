/*
 * Gson-mapped user profile: screen_name maps to name, profile_image_url to profileImageUrl; email
 * may be null.
 */
package co.elvovik.auth.twitter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TwitterUser(
    val id: Long,
    @SerializedName("screen_name")
    val name: String,
    val email: String?,
    @SerializedName("profile_image_url")
    val profileImageUrl: String
)
