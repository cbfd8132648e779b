/*
 * Carries code 10301 by default, so its message reads "[10301] already exist".
 */
package co.elvovik.domain.exceptions

class AlreadyExistException(
    errorCode: Int = 10301,
    errorMessage: String = "already exist",
) : SpoonException(errorCode, errorMessage)
