/*
 * Contract the activity calls for loading lives, reacting to page selection and computing wrapped
 * indexes.
 */
package co.elvovik.discovery.contents

import core.coroutine.Lifecycle

interface DiscoveryPresenter : Lifecycle {
    fun onPositionSelected(position: Int)
    fun loadLives(gender: Int?, categories: String?)
    fun getWrappedIndex(livePosition: Int, liveSize: Int): Int
    fun setWalkthrough(isWalkthrough: Boolean)
}
