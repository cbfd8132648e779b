/*
 * Needs an explicit code, and exposes the user and JWT string to callers.
 */
package co.elvovik.domain.exceptions

import co.elvovik.domain.models.UserItem

class DormantUserException(
    errorCode: Int,
    val user: UserItem,
    val jwtToken: String,
) : SpoonException(errorCode, "dormant user")
