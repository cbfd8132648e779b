/*
 * Callbacks the presenter uses to replace the list, extend it, or report a failure.
 */
package mention

import androidx.annotation.StringRes
import co.elvovik.user.userlist.UserList

interface MentionUsersView {
    fun showUsers(users: List<UserList>)

    fun showToast(@StringRes stringRes: Int, vararg args: String)

    fun appendUsers(users: List<UserList>)
}
