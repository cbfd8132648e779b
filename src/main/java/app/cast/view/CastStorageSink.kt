/*
 * Sink contract that receives a non-null list of cast storages in one call.
 */
package app.cast.view

import co.elvovik.core.model.cast.CastStorage

interface CastStorageSink {
	fun setStorages(list: List<CastStorage>)
}
