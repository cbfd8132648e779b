package co.elvovik.core.model.http

data class ReqPin(
    val msisdn: String
) {
    companion object {
        /**
         * Drops a leading "0": ("82", "01012345678") gives "821012345678". With
         * no leading "0", the whole number is kept.
         */
        fun create(countryCode: String, phoneNumber: String): ReqPin {
            return ReqPin(countryCode + phoneNumber.removePrefix("0"))
        }
    }
}
