/*
 * Builds the message as "[code] message" and keeps the raw code in errorCode.
 */
package co.elvovik.domain.exceptions

open class SpoonException(
    code: Int = 0,
    message: String? = null,
) : Exception("[$code] $message") {
    val errorCode: Int = code
}
