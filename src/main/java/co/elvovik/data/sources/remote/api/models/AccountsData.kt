package co.elvovik.data.sources.remote.api.models

/**
 * Linked login accounts and phone number of a user.
 */
data class AccountsData(
    val google: Boolean = false,
    val twitter: Boolean = false,
    val facebook: Boolean = false,
    val phone: String = "",
    val email: Boolean = false,
    val apple: Boolean = false
)
