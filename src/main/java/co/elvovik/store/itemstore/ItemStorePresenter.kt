/*
 * Presenter contract for the store screen; isGift defaults to false.
 */
package co.elvovik.store.itemstore

import core.coroutine.Lifecycle

internal interface ItemStorePresenter : Lifecycle {
    fun loadLandingPage(landingLocation: Int, isGift: Boolean = false)
}
