/*
 * Maps the Gson JSON keys rt_now, rt_prev, rt_incrby and rt_effect onto current rank, previous
 * rank, increase count and effect type.
 */
package co.elvovik.live.model

import com.google.gson.annotations.SerializedName

data class LiveRanking(
    @SerializedName("rt_now")
    var currentRank: String = "",
    @SerializedName("rt_prev")
    var prevRank: String = "",
    @SerializedName("rt_incrby")
    var increaseCount: Int = 0,
    @SerializedName("rt_effect")
    var effectType: String? = "none"
)
