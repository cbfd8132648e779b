/*
 * Forwards a DonationMessage and its timestamp, unchanged, to the presenter's onChatMessage as a
 * two-argument function value.
 */
package app.live.subscribe

import app.donation.DonationMessage

class ChatMessageHandler(private val presenter: LivePresenter) : ((DonationMessage, Long) -> Unit) {
    override fun invoke(message: DonationMessage, timestamp: Long) {
        presenter.onChatMessage(message, timestamp)
    }
}
