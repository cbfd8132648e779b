package co.elvovik.core.model.live.play.vote

import mm.c_2

/**
 * Only totalCount is carried, and this model is not Parcelable.
 */
data class VoteDoResponse(
    @c_2("total_count")
    val totalCount: Int
)
