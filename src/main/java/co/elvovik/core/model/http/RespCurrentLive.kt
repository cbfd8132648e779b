/*
 * Response reporting whether a live is on and, when present, its current_live_id.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespCurrentLive(
    @SerializedName("current_live_id")
    val id: Int? = null,
    @SerializedName("is_live")
    val isLive: Boolean
)
