/*
 * Holds the current live call's broadcaster and guest list as process-wide state: updateJoinUsers
 * resets and refills it, clear empties it, and isCallingMe checks whether the logged-in user takes
 * part.
 */
package co.elvovik.chat.livecall

import co.elvovik.core.model.live.livecall.LiveCallItem
import co.elvovik.domain.models.Author
import co.elvovik.login.LoginManager

object LiveCall {

    private var broadcaster: Author? = null
    private val guestUsers: ArrayList<LiveCallItem.Guest> = arrayListOf()
    private var isCalling: Boolean = false
    private val lock = Any()

    fun clear() {
        broadcaster = null

        synchronized(lock) {
            guestUsers.clear()
        }

        isCalling = false
    }

    fun isCallingMe(): Boolean {

        val userId = LoginManager.getUserId()
        // True only while a call is set and the user is its broadcaster or a stored guest, so it
        // is false after clear.
        return isCalling && (broadcaster?.id == userId || isGuest(userId))
    }

    fun isGuest(id: Int): Boolean {

        synchronized(lock = lock) {
            return guestUsers.any { it.id == id }
        }
    }

    fun joinGuestUserMe(guests: List<LiveCallItem.Guest>): Boolean {

        val userId = LoginManager.getUserId()
        // Checks the given list rather than the stored guests, so the broadcaster or id -1 can
        // match here.
        return guests.any { it.id == userId }
    }

    fun updateJoinUsers(dj: Author, guestList: List<LiveCallItem.Guest>) {

        clear()

        this.isCalling = true
        this.broadcaster = dj

        // The broadcaster and invalid ids (-1) are not counted as guests
        synchronized(lock) {
            guestUsers.addAll(guestList.filter { dj.id != it.id && it.id != -1 })
        }
    }
}
