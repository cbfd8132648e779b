/*
 * Message is fixed to "bad auth request"; only the code varies, defaulting to 400.
 */
package co.elvovik.domain.exceptions

class BadAuthRequestException(
    errorCode: Int = 400,
) : SpoonException(errorCode, "bad auth request")
