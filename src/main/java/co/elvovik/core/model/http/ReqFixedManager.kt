/*
 * Wraps one integer manager ID, with the property named in snake_case.
 */
package co.elvovik.core.model.http

data class ReqFixedManager(
    val manager_id: Int
)
