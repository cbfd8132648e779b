/*
 * Does nothing when invoked; passed as the callback when the donation sound is prepared.
 */
package app.live.subscribe

object NoOpSoundCallback : (() -> Unit) {
    override fun invoke() {}
}
