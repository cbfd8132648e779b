/*
 * Wraps a single engine name as an immutable data value.
 */
package co.elvovik.core.model.http

data class Engine(
    val name: String
)
