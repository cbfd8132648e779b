/*
 * Holds a code and number pair, both as strings.
 */
package util.convert

data class CountryMobileCode(val code: String, val number: String)
