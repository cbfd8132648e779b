/*
 * Optional voice and image URL items, either of which may be null.
 */
package co.elvovik.server.model

data class UrlResponse(
    val voice: UrlItem?,
    val image: UrlItem?
)
