package co.elvovik.core.model.http

import mm.c_2

/**
 * verifyStatus falls back to zero whenever no value is supplied at construction.
 */
data class RespBadgeVerify (
    @c_2("verify_status")
    val verifyStatus: Int = 0
)
