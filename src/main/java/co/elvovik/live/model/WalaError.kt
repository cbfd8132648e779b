/*
 * Error details with the code defaulting to -1 and the message to empty.
 */
package co.elvovik.live.model

data class WalaError(
    val code: Int? = -1,
    val message: String? = ""
)
