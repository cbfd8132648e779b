package app.cast.view

import co.elvovik.core.model.cast.CastStorage

interface CastStorageSink {
	/**
	 * A null list is allowed, but the storages inside it are non-null.
	 */
	fun setStorages(list: List<CastStorage>?)
}
