/*
 * Lets the liked-cast presenter show loaded items and start playing a chosen cast.
 */
package casthome

import co.elvovik.domain.models.CastItem

interface LikedCastView {
    fun playCast(cast: CastItem)
    fun showItems(items: List<CastItem>)
}
