package co.elvovik.live.model

import mm.c_2

/**
 * Without arguments the code is 0 and detail is null.
 */
data class LiveErrorData(
    @c_2("code") val code: Int = 0,
    @c_2("detail") val detail: String? = null
)
