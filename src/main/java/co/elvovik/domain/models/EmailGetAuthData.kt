/*
 * Email login credentials, tagged with the EMAIL login type's title passed to AuthData.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LoginType

data class EmailGetAuthData(
    val email: String?,
    val password: String?
) : AuthData(LoginType.EMAIL.title)
