/*
 * Live ranking entry whose defaults, such as -1 ids and empty strings, fill fields absent from the
 * response.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class RespLiveRank(
    val rank: Int = -1,
    val totalMemberCount: Int = 0,
    val imgUrl: String = "",
    val likeCount: Int = 0,
    val title: String = "",
    val author: RespLiveRankUser = RespLiveRankUser(),
    val id: Int = -1,
    val memberCount: Int = 0
)
