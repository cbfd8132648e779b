package co.elvovik.store.presenter

import co.elvovik.server.model.InAppSubsInfo

/** The membership screen as its presenter drives it. */
interface StoreView {
    fun showMessage(message: String, duration: Int)

    fun showProgLoading()

    fun hideProgLoading()

    fun finishWithResult()

    /** A null [info] means no subscription. */
    fun bindSubscriptionStatus(info: InAppSubsInfo?)

    fun showPaymentDone()
}
