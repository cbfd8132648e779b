/*
 * Always applies a mute change locally, and first sends it to the server through updateLiveFor,
 * tagged toggleMute, only when updateServer is true.
 */
package app.live.subscribe

import co.elvovik.core.model.http.ReqUpdatedLive

class MuteUpdateHandler(private val updateServer: Boolean, private val presenter: LivePublicViewPresenter) : ((Boolean) -> Unit) {
    override fun invoke(muted: Boolean) {
        if (updateServer) {
            presenter.updateLiveFor(presenter.currentLive.id, ReqUpdatedLive(mute = muted), "toggleMute")
        }
        presenter.updateMute(muted)
    }
}
