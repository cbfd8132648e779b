/*
 * Maps player error codes for a url to presenter actions: 0 tries to resolve an existing profile,
 * 1 asks the view to reconnect, and 2 logs a player error and shows the view's live error for
 * SUBSCRIBE_NETWORK_ERROR. Any other code does nothing.
 */
package app.live.subscribe

import co.elvovik.core.model.applog.LogEvent
import co.elvovik.live.LiveEndReason
import logging.LogParamsBuilder

class PlayerErrorHandler(private val presenter: LiveSubscribePresenter) : ((String, Int) -> Unit) {
    override fun invoke(url: String, error: Int) {
        when (error) {
            0 -> presenter.maybeResolveExistingProfile()
            1 -> presenter.getView().reconnect()
            2 -> {
                val logTracker = presenter.logTracker
                // Logs status 9000 with player type sing or exo, taken from currentLive, before
                // the error is shown.
                logTracker.log(
                    LogEvent.LIVE_PLAYER_ERROR,
                    LogParamsBuilder()
                        .add("live_id", presenter.liveId)
                        .add("status_code", 9000)
                        .putString("player_type", if (presenter.currentLive.isSing) "sing" else "exo")
                        .putString("status_description", "No response for 10 seconds after startup")
                )
                presenter.getView().showLiveError(LiveEndReason.SUBSCRIBE_NETWORK_ERROR)
            }
        }
    }
}
