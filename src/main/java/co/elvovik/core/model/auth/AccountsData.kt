/*
 * Holds one flag per sign-in provider plus a phone string; every field has a default.
 */
package co.elvovik.core.model.auth

data class AccountsData(
    val google: Boolean = false,
    val twitter: Boolean = false,
    val facebook: Boolean = false,
    val phone: String = "",
    val email: Boolean = false,
    val apple: Boolean = false,
)
