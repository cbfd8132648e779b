/*
 * Callbacks the presenter makes into the store screen.
 */
package co.elvovik.store.itemstore

internal interface ItemStoreView {
    fun closeView()
    fun loadUrl(url: String?)
}
