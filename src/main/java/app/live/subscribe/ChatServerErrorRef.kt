/*
 * Passes each chat server error string unchanged to the presenter's onChatServerError.
 */
package app.live.subscribe

class ChatServerErrorRef(private val presenter: LivePresenter) : ((String) -> Unit) {
    override fun invoke(error: String) {
        presenter.onChatServerError(error)
    }
}
