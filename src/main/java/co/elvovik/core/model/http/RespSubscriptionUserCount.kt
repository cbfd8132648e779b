/*
 * Holds a single total count, which is 0 when built without one.
 */
package co.elvovik.core.model.http

data class RespSubscriptionUserCount(
    val total: Int = 0,
)
