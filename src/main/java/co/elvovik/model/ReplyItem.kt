/*
 * Common contract for reply kinds: author, creation time and report check.
 */
package co.elvovik.model

import co.elvovik.domain.models.Author

abstract class ReplyItem {
    abstract val author: Author?
    abstract val created: String
    abstract fun isReport(id: Int): Boolean
}
