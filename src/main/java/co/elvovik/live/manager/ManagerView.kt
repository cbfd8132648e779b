/*
 * Display updates the presenter drives: user rows, progress, empty messages and the manager count.
 */
package co.elvovik.live.manager

import co.elvovik.domain.models.Author

interface ManagerView {
    fun showUsers(users: List<Author>)
    fun showProgress(show: Boolean)
    fun showEmptyFixedManager()
    fun showSearchEmpty(show: Boolean)
    fun showManagerCount(count: Int)
}
