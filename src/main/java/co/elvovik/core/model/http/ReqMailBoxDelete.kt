/*
 * Holds one message id, which defaults to 0 when none is given.
 */
package co.elvovik.core.model.http

data class ReqMailBoxDelete(
    val message_id: Int = 0,
)
