package app.state

/**
 * The key's type parameter matches the value's, tying each value to its holder's type.
 */
interface KeyedValue<T> : s0.f_2.b_2 {
    val key: DefaultFactoryHolder<T>
    val value: T
}
