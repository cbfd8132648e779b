/*
 * Holds one ranking entry's figures: spoons received, spoons sent, or talk and like counts.
 */
package co.elvovik.core.model.rank

sealed class RankInfo {
    data class Receive(
        val spoon: Long
    ) : RankInfo()

    data class Send(
        val spoon: Long
    ) : RankInfo()

    data class Talk(
        val count: Long,
        val likeCount: Long
    ) : RankInfo()
}
