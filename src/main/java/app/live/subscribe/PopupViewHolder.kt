/*
 * Creates a new AudioLevelMeter on each invocation.
 */
package app.live.subscribe

import co.elvovik.view.AudioLevelMeter

object PopupViewHolder : (() -> AudioLevelMeter) {
    override fun invoke(): AudioLevelMeter = AudioLevelMeter()
}
