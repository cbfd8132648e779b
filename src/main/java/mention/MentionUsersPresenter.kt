/*
 * Presenter actions the fragment calls to start, page and stop loading users.
 */
package mention

interface MentionUsersPresenter {
    fun loadUsers(usersType: String?)
    fun getUsersMore()
    fun unsubscribe()
}
