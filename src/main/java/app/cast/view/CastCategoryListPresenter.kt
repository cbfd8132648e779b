/*
 * Lifecycle-bound presenter contract that receives a nullable list of cast keywords.
 */
package app.cast.view

import co.elvovik.cast.model.CastKeyword
import core.coroutine.Lifecycle

interface CastCategoryListPresenter : Lifecycle {
	fun setCastModels(models: List<CastKeyword>?)
}
