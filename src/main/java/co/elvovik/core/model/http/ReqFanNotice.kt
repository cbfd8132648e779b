/*
 * Wraps a single notice text in its own object.
 */
package co.elvovik.core.model.http

data class ReqFanNotice(
    val notice: String
)
