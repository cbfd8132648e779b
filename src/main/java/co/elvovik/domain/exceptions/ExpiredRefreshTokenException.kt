/*
 * Default code 401; a null errorString renders as "[401] null" in the message.
 */
package co.elvovik.domain.exceptions

class ExpiredRefreshTokenException(
    errorCode: Int = 401,
    errorString: String? = null,
) : SpoonException(errorCode, errorString)
