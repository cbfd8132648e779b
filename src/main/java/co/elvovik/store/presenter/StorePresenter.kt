package co.elvovik.store.presenter

import android.app.Activity

/** The membership (monthly subscription) screen's presenter. */
interface StorePresenter {
    /** The monthly price as shown; empty while the store has not given one. */
    fun getPrice(): String

    /** Starts the monthly subscription purchase from [activity]. */
    fun startRecurring(activity: Activity)

    fun destroy()
}
