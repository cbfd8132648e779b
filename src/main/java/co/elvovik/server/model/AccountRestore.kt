/*
 * Holds one account restore key, empty when none is set.
 */
package co.elvovik.server.model

data class AccountRestore(
    val restore_key: String = ""
)
