/*
 * Signals a failed JSON download; the default message says null or empty.
 */
package co.elvovik.data.exceptions

class DownloadJsonFailedException(
    msg: String? = "json is null or empty"
) : Exception(msg)
