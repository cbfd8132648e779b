/*
 * Default code 401 with an optional message; a null one prints as "null".
 */
package co.elvovik.domain.exceptions

class UnauthorizedException(
    errorCode: Int = 401,
    errorMessage: String? = null,
) : SpoonException(errorCode, errorMessage)
