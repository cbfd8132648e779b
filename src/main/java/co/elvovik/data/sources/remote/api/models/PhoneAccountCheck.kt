/*
 * Holds a phone check result read from JSON, with its snake_case keys mapped through Gson
 * annotations.
 */
package co.elvovik.data.sources.remote.api.models

import com.google.gson.annotations.SerializedName

data class PhoneAccountCheck(
    val msisdn: String = "",
    @SerializedName("status_code")
    val statusCode: Int = -1,
    @SerializedName("profile_key")
    val profileKey: String,
)
