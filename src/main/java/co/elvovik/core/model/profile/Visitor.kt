package co.elvovik.core.model.profile

import mm.c_2

/**
 * yesterdayCnt is mapped from the day_of_ago key, while today keeps its own name.
 */
data class Visitor(
    @c_2("day_of_ago")
    val yesterdayCnt: Int,
    val today: Int
)
