/*
 * Either an author row or a header row: title is -1 for authors, and user is null for headers.
 */
package co.elvovik.user.fanselect

import co.elvovik.domain.models.Author

class UserListItem {
    internal val title: Int

    internal val user: Author?

    constructor(user: Author) {
        this.user = user
        this.title = -1
    }

    constructor(title: Int) {
        this.title = title
        this.user = null
    }

}
