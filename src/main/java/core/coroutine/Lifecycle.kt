/*
 * Declares a start and teardown pair: create to begin and destroy to end.
 */
package core.coroutine

interface Lifecycle {
    fun create()

    fun destroy()
}
