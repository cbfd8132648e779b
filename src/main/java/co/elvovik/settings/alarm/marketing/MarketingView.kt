/*
 * Callbacks the presenter uses to show agreement dialogs and set switches.
 */
package co.elvovik.settings.alarm.marketing

import androidx.annotation.StringRes

interface MarketingView {
    fun showToast(@StringRes stringId: Int)
    fun setSwitchChecked(type: String, checked: Boolean)
}
