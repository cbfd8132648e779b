package co.elvovik.domain.exceptions

import app.error.mapping.code as errorCode

/**
 * The error code that a throwable carries, for Java-style callers: the SpoonException code or the
 * HTTP status, 0 for any other throwable.
 */
object ExceptionCodes {

    fun getCode(throwable: Throwable): Int = throwable.errorCode

    fun code(throwable: Throwable): Int = throwable.errorCode
}
