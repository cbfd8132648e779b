/*
 * Serializable display state for one vote option. getVoteStyle checks most-selected first, so an
 * option that is both the most selected and mine gets MOST_SELECTION.
 */
package app.vote

import java.io.Serializable

data class VoteResultViewData(
    val fieldChoiceCount: Int = 0,
    val isMostSelectedItem: Boolean = false,
    val isMySelectionPosition: Boolean = false,
    var progressPercentage: Float = 0f,
    val fieldValue: String = ""
) : Serializable {

  fun getVoteStyle(): VoteBackground =
      when {
        isMostSelectedItem -> VoteBackground.MOST_SELECTION
        isMySelectionPosition -> VoteBackground.MY_SELECTION
        else -> VoteBackground.NORMAL
      }
}
