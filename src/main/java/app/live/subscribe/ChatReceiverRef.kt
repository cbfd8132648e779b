/*
 * Hands each received LiveEventData, unchanged, to the presenter's onReceiveChat as a function
 * value.
 */
package app.live.subscribe

import co.elvovik.live.model.LiveEventData

class ChatReceiverRef(private val presenter: LivePresenter) : ((LiveEventData) -> Unit) {
    override fun invoke(event: LiveEventData) {
        presenter.onReceiveChat(event)
    }
}
