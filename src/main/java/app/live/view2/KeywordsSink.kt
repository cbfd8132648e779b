/*
 * Declares a sink that takes a non-null list of keywords and can be cleared.
 */
package app.live.view2

import co.elvovik.live.model.Keyword

interface KeywordsSink {
    fun setKeywords(keywords: List<Keyword>)
    fun clear()
}
