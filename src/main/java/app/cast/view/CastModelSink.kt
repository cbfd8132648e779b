package app.cast.view

import co.elvovik.cast.model.CastKeyword

interface CastModelSink {
	/**
	 * The list itself may be null, but its entries cannot be.
	 */
	fun setCastModelList(list: List<CastKeyword>?)
}
