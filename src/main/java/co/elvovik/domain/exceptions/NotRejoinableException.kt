/*
 * The defaults produce the message "[10302] not rejoinable"; callers can replace either part.
 */
package co.elvovik.domain.exceptions

class NotRejoinableException(
    errorCode: Int = 10302,
    errorMessage: String = "not rejoinable",
) : SpoonException(errorCode, errorMessage)
