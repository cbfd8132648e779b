package app.live.view2

import co.elvovik.live.model.Keyword
import core.coroutine.Lifecycle

/**
 * keyword is the one the implementer currently shows, or null before one is set.
 */
interface KeywordView: Lifecycle {
    val keyword: Keyword?
}
