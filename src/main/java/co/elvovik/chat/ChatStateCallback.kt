/*
 * Listener that ChatManager.bindChatCallbacks passes to a controller, receiving an integer chat
 * state.
 */
package co.elvovik.chat

interface ChatStateCallback {
    fun onChatState(state: Int)
}
