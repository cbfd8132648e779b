package co.elvovik.core.model.http

import mm.c_2

/**
 * Property names differ from their annotated names sms_status and pin_id.
 */
data class RespPin(
    @c_2("sms_status")
    val pinStatus: Int,
    @c_2("pin_id")
    val pinId: String
)
