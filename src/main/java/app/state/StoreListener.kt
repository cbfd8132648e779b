package app.state

/**
 * A fun interface, so a lambda taking the new StoreState can serve as the listener.
 */
fun interface StoreListener : s0.f_2.b_2 {
    fun onChange(
        newState: StoreState
    )
}
