package search3

import co.elvovik.core.model.search.SearchUser

/**
 * Receives searched users, either replacing the list or appending a page.
 */
interface SearchUserListCallback {
    fun setUsers(users: List<SearchUser>)
    fun appendUsers(users: List<SearchUser>)
}
