/*
 * Carries one mutable manager_id, which defaults to -1 when not given.
 */
package co.elvovik.server.model

data class FixedManager (
        var manager_id : Int = -1
)
