/*
 * Describes one user in a ranking with their rank movement and optional figures.
 */
package co.elvovik.core.model.rank

/**
 * By default a user has no rank change, a dash adjustment and no figures.
 */
data class RankUser(
    val id: Int,
    val nickname: String,
    val tag: String,
    val profileUrl: String? = null,
    val isFollowing: Boolean = false,
    val isMe: Boolean = false,
    @RankAdjustStatus val rankAdjustStatus: String = RankAdjustStatus.NONE,
    val rankAdjust: String = "-",
    val rankInfo: RankInfo? = null
)
