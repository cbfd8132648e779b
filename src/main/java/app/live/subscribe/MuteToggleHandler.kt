/*
 * Ignores the url, stores the mute flag on the presenter and on currentLive, then refreshes the
 * view's mute state from currentLive.
 */
package app.live.subscribe

class MuteToggleHandler(private val presenter: LiveSubscribePresenter) : ((String, Boolean) -> Unit) {
    override fun invoke(url: String, muted: Boolean) {
        presenter.setMuted(muted)
        presenter.currentLive.isMute = muted
        presenter.getView().updateMuteState(presenter.currentLive.isMute, false, presenter.currentLive.isCall)
    }
}
