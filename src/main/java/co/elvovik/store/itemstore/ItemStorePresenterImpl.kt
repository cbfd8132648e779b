/*
 * Turns a landing location into a store URL carrying the user's credentials and sends it to the
 * view, and it closes the view when the event bus posts type 85. create adds its subscription to
 * the injected CompositeDisposable and destroy clears it; the activity calls them from onCreate
 * and onDestroy.
 */
package co.elvovik.store.itemstore

import account.manager.AuthManager
import account.manager.ServerUrls
import android.net.Uri
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

internal class ItemStorePresenterImpl(
    private val view: ItemStoreView,
    private val authManager: AuthManager,
    private val rxEventBus: EventBus,
    private val disposable: CompositeDisposable
) : ItemStorePresenter {
    override fun loadLandingPage(landingLocation: Int, isGift: Boolean) {
        // Locations 1 to 4 pick fixed paths. Any other value, 0 included, opens the main store, or
        // received gifts when isGift is true.
        val path = when (landingLocation) {
            1 -> "history"
            2 -> "inventory"
            3 -> "inventory/live"
            4 -> "inventory/fan"
            else -> if (isGift) "history/received" else "item-store"
        }

        // The path is appended straight to the store base URL, then the device key, access key and
        // user id are added as query parameters. For example, location 1 gives storeUrl +
        // "history?auth_key=…&refresh_token=…&user_id=…".
        val newUrl = Uri.parse(
            "${ServerUrls.storeUrl}$path"
        ).buildUpon().apply {
            appendQueryParameter("auth_key", authManager.deviceKey)
            appendQueryParameter("refresh_token", authManager.getAccessKey())
            appendQueryParameter("user_id", authManager.getUserId().toString())
        }.build().toString()

        view.loadUrl(newUrl)
    }

    override fun create() {
        rxEventBus.toObservable().subscribe {  event ->
            when (event.eventType) {
                // Event type 85 closes the store screen
                85 -> view.closeView()
            }
        }.addTo(disposable)
    }

    /**
     * clear disposes the subscription but leaves the container reusable.
     */
    override fun destroy() {
        disposable.clear()
    }

    companion object

}
