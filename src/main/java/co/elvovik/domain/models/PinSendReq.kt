/*
 * Request for sending a PIN; create builds the msisdn from country code and number using
 * ToastUtil.toMsisdn.
 */
package co.elvovik.domain.models

import app.util.ToastUtil

data class PinSendReq(val msisdn: String) {
    companion object {
        fun create(countryCode: String, phoneNumber: String): PinSendReq {
            return PinSendReq(ToastUtil.toMsisdn(countryCode, phoneNumber))
        }
    }
}
