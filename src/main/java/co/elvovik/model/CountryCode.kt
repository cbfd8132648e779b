/*
 * Returns the stored country code in lowercase, converted on each call.
 */
package co.elvovik.model

class CountryCode {
    private val code = ""
    fun getCode() = code.lowercase()
}
