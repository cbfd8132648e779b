/*
 * Receives the non-empty storage list the presenter loaded.
 */
package app.cast.storage

import co.elvovik.core.model.cast.CastStorage

interface CastStorageView {
    fun showItems(items: List<CastStorage>)
}
