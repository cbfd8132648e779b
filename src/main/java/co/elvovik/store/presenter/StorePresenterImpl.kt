package co.elvovik.store.presenter

/*
 * Stand-in for the app-store subscription billing (not rebuilt): the store gives no subscription
 * and no price, so the screen shows the user as not subscribed, and a purchase ends as unpaid.
 */

import android.app.Activity
import android.content.Context
import android.widget.Toast
import co.elvovik.R
import io.reactivex.disposables.CompositeDisposable
import net.api.SubscriptionApiService

class StorePresenterImpl(
    private val view: StoreView,
    private val context: Context,
    private val storeApi: SubscriptionApiService
) : StorePresenter {

    private val disposable = CompositeDisposable()

    init {
        view.bindSubscriptionStatus(null)
    }

    override fun getPrice(): String = ""

    override fun startRecurring(activity: Activity) {
        view.showMessage(context.getString(R.string.result_purchase_fail), Toast.LENGTH_SHORT)
    }

    override fun destroy() {
        disposable.clear()
    }
}
