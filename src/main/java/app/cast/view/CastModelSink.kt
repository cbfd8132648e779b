/*
 * Sink contract that receives a non-null list of cast keywords in a single call.
 */
package app.cast.view

import co.elvovik.cast.model.CastKeyword

interface CastModelSink {
	fun setCastModelList(list: List<CastKeyword>)
}
