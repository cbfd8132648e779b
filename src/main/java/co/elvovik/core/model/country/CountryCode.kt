/*
 * Holds a country code whose getter returns the stored string lowercased.
 */
package co.elvovik.core.model.country

class CountryCode {

    val code: String = ""
        get() = field.lowercase()
}
