/*
 * Message is fixed to "auth token expired"; the code defaults to 460.
 */
package co.elvovik.domain.exceptions

class ExpiredAuthTokenException(
    errorCode: Int = 460,
) : SpoonException(errorCode, "auth token expired")
