/*
 * Carries one integer choice and, unlike the other vote models, is not Parcelable.
 */
package co.elvovik.core.model.live.play.vote

data class VoteDoRequest(
    val choice: Int
)
