/*
 * Code 10300 by default, with a JWT string that stays empty unless given.
 */
package co.elvovik.domain.exceptions

class NotExistUserException(
    errorCode: Int = 10300,
    errorMessage: String = "user not exist",
    val jwtToken: String = "",
) : SpoonException(errorCode, errorMessage)
