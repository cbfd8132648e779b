package search3

import co.elvovik.core.model.search.SearchUser

/**
 * Receives a keyword list and a user list together in a single call.
 */
interface SearchUsersCallback {
    fun setSearchResults(keywords: List<String>, users: List<SearchUser>)
}
