package co.elvovik.core.model.http

import mm.c_2

/**
 * pinStatus is annotated pin_error here, not sms_status as in RespPin.
 */
data class RespPinVerify(
    val verified: Boolean,
    @c_2("pin_error")
    val pinStatus: Int,
    val k: String
)
