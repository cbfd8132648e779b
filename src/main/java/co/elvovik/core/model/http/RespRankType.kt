/*
 * Gson response that pairs a ranking type with its RankUserInType authors.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespRankType(
    @SerializedName("rank_type")
    val type: String,
    val authors: List<RankUserInType>
)
