package search3

import core.coroutine.Lifecycle

/**
 * A marker interface with no members of its own; it only extends Lifecycle.
 */
interface SearchBaseView : Lifecycle {
}
