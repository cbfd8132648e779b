/*
 * Pairs an optional voice item with an optional image item.
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.common.UrlItem

data class RespUrlItems(
    val voice: UrlItem?,
    val image: UrlItem?
)
