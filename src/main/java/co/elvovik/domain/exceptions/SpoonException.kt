package co.elvovik.domain.exceptions

/**
 * The message is built as "[code] text", e.g. "[460] auth token expired".
 */
open class SpoonException(
    val errorCode: Int = 0,
    errorMessage: String? = null,
) : Exception("[$errorCode] $errorMessage") {
    constructor(message: String?) : this(errorMessage = message)
}
