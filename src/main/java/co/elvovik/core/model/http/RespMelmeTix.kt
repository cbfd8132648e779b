package co.elvovik.core.model.http

import mm.c_2

/**
 * Both counts are zero when built without arguments.
 */
data class RespMelmeTix(
    @c_2("like_count") val likeCount: Int = 0,
    @c_2("expired_sec") val expiredSec: Int = 0
)
