package co.elvovik.core.model.http

import mm.c_2

/**
 * The type and authors have no defaults, so both must be supplied.
 */
data class RespRankType(
    @c_2("rank_type")
    val type: String,
    val authors: List<RankUserInType>
)
