/*
 * Maps one Gson-parsed ranking entry to RankUser: toRankUser turns updown into a change direction
 * and amount, picks a RankInfo by ranking type, and copies the author fields.
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.rank.RankInfo
import co.elvovik.core.model.rank.RankUser
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class RespRank(
    @SerializedName("author")
    val user: RespRankUser,
    val score: Long = 0,
    val updown: String = "",
    @SerializedName("tvc_count")
    val tvcCount: Long? = null,
    @SerializedName("tvc_like_count")
    val tvcLikeCount: Long? = null
) {
    fun toRankUser(type: String, myUserId: Int, isSpoonEnabled: Boolean = false): RankUser {
        // "+" is tested first and a lone "-" falls through to "none", so "+3" gives "+", "-2"
        // gives "-" and "-" gives "none".
        val change = when {
            updown.contains("+") -> "+"
            updown.contains("-") && updown.length != 1 -> "-"
            updown == "new" -> "new"
            else -> "none"
        }

        // The sign is stripped, so "-2" yields "2"; "new" shows as "NEW" and "none" shows as "-".
        val amount = when (change) {
            "+" -> updown.substringAfter(change)
            "-" -> updown.substringAfter(change)
            "new" -> updown.uppercase(Locale.ENGLISH)
            else -> "-"
        }

        // "talk" applies even when isSpoonEnabled is false; other types get Send or Receive only
        // when it is true.
        val info = when {
            type == "talk" -> RankInfo.Talk(
                tvcCount ?: 0,
                tvcLikeCount ?: 0
            )
            isSpoonEnabled -> when (type) {
                "spoon-given-count" -> RankInfo.Send(score)
                "cast", "live" -> RankInfo.Receive(score)
                else -> null
            }
            else -> null
        }

        // Follow statuses 1 and 3 both count as following.
        return RankUser(
            id = user.id,
            nickname = user.nickname,
            tag = user.tag,
            profileUrl = user.profileUrl,
            isFollowing = user.followStatus == 1 || user.followStatus == 3,
            isMe = user.id == myUserId,
            rankAdjustStatus = change,
            rankAdjust = amount,
            rankInfo = info,
        )
    }
}
