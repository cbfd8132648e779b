package app.live.view2

import co.elvovik.live.model.Keyword
import core.coroutine.Lifecycle

/**
 * keyword is a var, so implementers supply both getter and setter.
 */
interface KeywordView: Lifecycle {
    var keyword: Keyword
}
