/*
 * Actions the activity and adapter ask of the presenter: searching and paging users, keeping the
 * manager list and its limit, and cleanup.
 */
package co.elvovik.live.manager

import co.elvovik.domain.models.Author

interface ManagerPresenter {
    fun loadNext()
    fun search(query: String)
    fun destroy()
    fun isManager(userId: Int): Boolean
    fun registerManager(user: Author, position: Int)
    fun deleteManager(user: Author, position: Int)
    fun setManagers(managers: ArrayList<Author>)
    fun updateCountState(isSubscriptionEnabled: Boolean, maxCount: Int)
    fun isFull(): Boolean
    fun getManagerCount(): Int
    fun reset()
    fun getManagers(): List<Author>
}
