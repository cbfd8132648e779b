/*
 * Author fields of a ranking entry as Gson parses them; a missing follow_status defaults to 0.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespRankUser(
    val id: Int,
    val nickname: String,
    val tag: String,
    @SerializedName("profile_url")
    val profileUrl: String? = null,
    @SerializedName("follow_status")
    val followStatus: Int = 0
)
