/*
 * Keeps the UserItem private, so callers can read only the code and message.
 */
package co.elvovik.domain.exceptions

import co.elvovik.domain.models.UserItem

class BlockUserException(
    errorCode: Int = 90002,
    private val user: UserItem,
) : SpoonException(errorCode, "block user")
