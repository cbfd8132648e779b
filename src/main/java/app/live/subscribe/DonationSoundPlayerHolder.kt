/*
 * Fetches the bound play service; if there is one, prepares its ring player with the donation
 * sound asset and a no-op callback, then returns it or null.
 */
package app.live.subscribe

import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService

object DonationSoundPlayerHolder : (() -> SpoonPlayService?) {
    override fun invoke(): SpoonPlayService? {
        val service = PlayServiceBinder.getService()
        if (service != null) {
            service.prepareRingPlayer("asset:///sound_effect_donationmsg.mp4", NoOpSoundCallback)
        }
        return service
    }
}
