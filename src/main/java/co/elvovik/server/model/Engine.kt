/*
 * Wraps a single required name string in an immutable data class.
 */
package co.elvovik.server.model

data class Engine(
    val name: String
)
