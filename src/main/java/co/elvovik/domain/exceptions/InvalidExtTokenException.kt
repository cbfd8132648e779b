/*
 * Defaults to code 10305 with message "invalid external token"; callers can override both.
 */
package co.elvovik.domain.exceptions

class InvalidExtTokenException(
    errorCode: Int = 10305,
    errorMessage: String = "invalid external token",
) : SpoonException(errorCode, errorMessage)
