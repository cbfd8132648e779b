/*
 * Copies the given extras' entries once at construction, then lets keys be set or overwritten.
 */
package app.viewmodel.creation

/**
 * Mutable version of [CreationExtras]
 */
class MutableCreationExtras constructor(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? = map[key] as? T

    fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
