/*
 * Remembers one user id that may not be sent to, and clears it after a delayed post on the UI
 * handler.
 */
package co.elvovik.user.presenter

import co.elvovik.util.UiHandlerUtil

object SendBlocker {


    private val SEND_BLOCK_TIME = 30000L
    private val NOT_SAVED = -1

    var is10sPassedAfter1stClick: Boolean = false
    private var boardUserId = -1


    /**
     * Returns false while nothing is saved, otherwise true only for the saved id.
     */
    fun isIdBlockedFromSending(userId: Int): Boolean {
        if (boardUserId == NOT_SAVED) {
            return false
        } else {
            return userId == boardUserId
        }
    }


    // Blocks sending to the given user until SEND_BLOCK_TIME has passed.
    fun sendBlocking(userId: Int) {
        this.boardUserId = userId

        // A later call replaces the id, but this reset still fires 30000 ms after this call, so it
        // can clear the newer id early.
        UiHandlerUtil.postDelayed(SEND_BLOCK_TIME) {
            this.boardUserId = NOT_SAVED
        }
    }
}
