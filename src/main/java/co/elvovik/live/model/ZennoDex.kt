package co.elvovik.live.model

import mm.c_2

/**
 * Ranks are held as strings; effectType defaults to "none" yet also accepts null.
 */
data class ZennoDex(
    @c_2("rt_now")
    var currentRank: String = "",
    @c_2("rt_prev")
    var prevRank: String = "",
    @c_2("rt_incrby")
    var increaseCount: Int = 0,
    @c_2("rt_effect")
    var effectType: String? = "none"
)
