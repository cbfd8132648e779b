/*
 * Holds basic profile data for a user as parsed by Gson, with SerializedName mapping snake_case
 * JSON keys. Every field has a default, and only profileUrl may be null.
 */
package co.elvovik.core.model.user

import com.google.gson.annotations.SerializedName

data class UserMeta(val id: Int = -1,
                    @SerializedName("profile_url") val profileUrl: String? = "",
                    val nickname: String = "",
                    @SerializedName("is_verified") val isVerified: Boolean = false,
                    val status: Int = 0,
                    val tag: String = "",
                    @SerializedName("is_staff") val isStaff: Boolean = false,
                    val isSubscribed: Boolean = false)
