/*
 * Request body whose profile fields are all optional and null by default; three of them are mapped
 * to snake_case JSON keys through Gson's SerializedName.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class ReqProfile(
    val nickname: String? = null,
    @SerializedName("profile_key")
    val profileKey: String? = null,
    @SerializedName("profile_cover_key")
    val profileCoverKey: String? = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,
    val gender: Int? = null,
    val country: String? = null
)
