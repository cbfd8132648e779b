/*
 * Callbacks the presenter uses to show a full list, append a page, show the empty state or show a
 * formatted toast.
 */
package app.notification

import androidx.annotation.StringRes
import co.elvovik.model.NotificationItem

interface NotificationView {
    fun showItems(items: List<NotificationItem>)
    fun appendItems(items: List<NotificationItem>)
    fun showEmpty()
    fun showToast(
        @StringRes resId: Int,
        vararg args: String?
    )
}
