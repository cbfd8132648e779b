/*
 * Holds one optional, mutable notice string that starts as null.
 */
package co.elvovik.server.model

data class FanNotice(
    var notice: String? = null
)
