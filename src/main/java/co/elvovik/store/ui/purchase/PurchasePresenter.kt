package co.elvovik.store.ui.purchase

import android.app.Activity
import co.elvovik.core.model.account.Grants
import co.elvovik.store.model.PurchaseItem

/**
 * Purchase Presenter
 *
 */
interface PurchasePresenter {

    /**
     * Purchase with item.
     * @param activity [Activity]
     * @param purchaseItem [PurchaseItem]
     */
    fun purchase(activity: Activity, purchaseItem: PurchaseItem)

    /**
     * Self verify done.
     * @param activity [Activity]
     * @param grants [Grants]
     */
    fun onSelfVerifyDone(activity: Activity, grants: Grants)

    /**
     * Request Balance.
     */
    fun requestBalance()

    /**
     * Register purchase listener.
     */
    fun registerPurchaseListener()

    /**
     * On parent confirm.
     * @param activity [Activity]
     */
    fun onParentConfirm(activity: Activity)

    /**
     * Subscribe rx events.
     */
    fun subscribeRxEvents()

    /**
     * Unsubscribe.
     */
    fun unsubscribe()

    /**
     * Show balance.
     */
    fun showBalance()
}
