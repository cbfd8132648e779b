/*
 * Pairs a setting code with its value, both read-only and empty by default.
 */
package co.elvovik.model

class Settings {
    val code: String = ""
    val value: String = ""
}
