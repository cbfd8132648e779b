package co.elvovik.core.model.http

import mm.c_2

/**
 * isLive has no default and must be given; id may remain null.
 */
data class RespCurrentLive(
    @c_2("current_live_id")
    val id: Int? = null,
    @c_2("is_live")
    val isLive: Boolean
)
