/*
 * Email sign-in payload with a nullable email and password, tagged "email".
 */
package co.elvovik.core.model.auth

data class EmailGetAuthData(
    val email: String?,
    val password: String?
) : AuthData(LoginType.EMAIL.title)
