/*
 * Callbacks through which the cast bundle presenter renders one curation cell and opens its detail
 * or list dialog.
 */
package casthome

import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType

interface CastBundleView {
    fun showTitle(title: String)

    fun showItems(items: List<CastItem>)

    fun openCastDetail(listType: CastListType, cast: CastItem)

    fun showCastListDialog(listType: CastListType, title: String)
}
