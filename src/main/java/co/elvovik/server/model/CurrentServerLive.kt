/*
 * Gson maps current_live_id and is_live into this id and live flag.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class CurrentServerLive(
        @SerializedName("current_live_id") val id: Int,
        @SerializedName("is_live") val isLive: Boolean
)
