/*
 * Pairs an integer option with the Author it belongs to.
 */
package co.elvovik.live

import co.elvovik.domain.models.Author

data class LiveOptionItem (
    val option:Int,
    val user:Author
)
