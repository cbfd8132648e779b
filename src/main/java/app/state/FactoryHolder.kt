/*
 * Sealed base class that holds a factory for producing a default value.
 */
package app.state

sealed class FactoryHolder<out T>(
    val defaultFactory: () -> T
)
