/*
 * Concrete FactoryHolder subclass that passes the supplied default factory through.
 */
package app.state

class DefaultFactoryHolder<T>(
    defaultFactory: () -> T
) : FactoryHolder<T>(defaultFactory)
