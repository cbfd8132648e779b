/*
 * Wraps the accounts payload that arrives under the response's top-level data key.
 */
package co.elvovik.data.sources.remote.api.models

data class ListAccountRsp(
    val data: AccountsData,
)
