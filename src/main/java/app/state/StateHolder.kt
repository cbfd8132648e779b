/*
 * Builds a DefaultFactoryHolder around the given default-value factory function.
 */
package app.state

fun <T> create(
    defaultFactory: () -> T
): DefaultFactoryHolder<T> = DefaultFactoryHolder(defaultFactory)
