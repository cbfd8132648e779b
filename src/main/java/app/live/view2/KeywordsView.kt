/*
 * A Lifecycle-bound interface that takes a nullable list of keywords, where the keywords sink
 * requires a non-null one.
 */
package app.live.view2

import co.elvovik.live.model.Keyword
import core.coroutine.Lifecycle

interface KeywordsView : Lifecycle {
    fun setKeywords(keywords: List<Keyword>?)
}
