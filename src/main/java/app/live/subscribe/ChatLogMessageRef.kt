/*
 * Passes each chat log message string unchanged to the presenter's onShowChatLogMessage.
 */
package app.live.subscribe

class ChatLogMessageRef(private val presenter: LivePresenter) : ((String) -> Unit) {
    override fun invoke(message: String) {
        presenter.onShowChatLogMessage(message)
    }
}
