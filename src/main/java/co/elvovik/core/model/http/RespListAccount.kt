/*
 * Response wrapper whose single data field holds the account list payload.
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.auth.AccountsData

data class RespListAccount(
    val data: AccountsData
)
