/*
 * Builds a new BoundedStringSet, constructed with 2, every time it is invoked.
 */
package app.live.subscribe

import app.throttle.BoundedStringSet

object ChatStateHolder : (() -> BoundedStringSet) {
    override fun invoke(): BoundedStringSet = BoundedStringSet(2)
}
