/*
 * Lists the kinds of talk feed; only the popular kind carries a ranking mode.
 */
package co.elvovik.core.model.talk

sealed interface TalkType {
    data class Popular(@TalkRankingType val rankingType: Int) : TalkType
    object Recent : TalkType
    object Joined : TalkType
    object Following : TalkType
}
