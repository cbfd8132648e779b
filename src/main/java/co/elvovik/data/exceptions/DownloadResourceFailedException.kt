/*
 * Signals a failed resource download and also keeps the resource URL privately.
 */
package co.elvovik.data.exceptions

class DownloadResourceFailedException(
    msg: String? = "Resource download is failed",
    private val resourceUrl: String = ""
) : Exception(msg)
