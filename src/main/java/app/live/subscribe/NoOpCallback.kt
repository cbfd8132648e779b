/*
 * Does nothing when invoked; usable wherever a callback is required.
 */
package app.live.subscribe

object NoOpCallback : (() -> Unit) {
    override fun invoke() {}
}
