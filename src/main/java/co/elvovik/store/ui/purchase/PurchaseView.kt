package co.elvovik.store.ui.purchase

import android.widget.Toast
import co.elvovik.domain.models.UserItem
import co.elvovik.store.model.PurchaseItem

/**
 * Purchase view
 *
 */
interface PurchaseView {

    /**
     * Toast noti.
     * @param message [String]
     * @param length [Int]
     */
    fun showToast(message: String, length: Int = Toast.LENGTH_SHORT)

    /**
     * If it is finishing or not.
     * @return [Boolean]
     */
    fun isFinishing2(): Boolean

    /**
     * Need parent confirm dialog noti.
     */
    fun showNeedParentConfirm()

    /**
     * Need self verification dialog noti.
     */
    fun showSelfVerify()

    /**
     * Need user info required noti.
     * @param user [UserItem]
     */
    fun showUserInfoRequired(user: UserItem)

    /**
     * Excess spoon count noti.
     * @param excessSpoonCount [Int]
     */
    fun showOverChargeAlert(excessSpoonCount: Int)

    /**
     * Show loading or not.
     * @param active [Boolean]
     */
    fun setLoading(active: Boolean)

    /**
     * Purchase finish action.
     */
    fun onPurchaseFinished()

    /**
     * Show [PurchaseItem] list.
     * @param data [List]<[PurchaseItem]>
     */
    fun showPurchaseItems(data: List<PurchaseItem>)

    /**
     * Show balance with [Int].
     * @param balance [Int]
     */
    fun showBalance(balance: Int)

    /**
     * Show parent confirm dialog.
     * @param listener [Function0]
     */
    fun showParentConfirmDialog(listener: () -> Unit)
}
