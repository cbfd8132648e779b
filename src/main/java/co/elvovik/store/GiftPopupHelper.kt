/*
 * Finds, dismisses, re-lays out and opens the gift popup in an activity's support fragment
 * manager, using the "sticker_fragment" tag that GiftPopupFragment.show uses. Every lookup first
 * returns early when the activity is finishing. Opening picks between StickerGiftDialog and
 * GiftPopupFragment, and both are returned as StickerEventListener. The two nested interfaces are
 * the callbacks for a chosen sticker and for a dismissal.
 */
package co.elvovik.store

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.CloseableFragment
import app.util.SupportUtils
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.StickerCombo
import sticker.StickerGiftDialog

object GiftPopupHelper {

    private fun findStickerFragment(activity: FragmentActivity?): Fragment? {
        return activity?.supportFragmentManager?.findFragmentByTag("sticker_fragment")
    }

    @JvmStatic
    fun getStickerFragment(activity: FragmentActivity?): GiftPopupFragment? {
        if (SupportUtils.isActivityFinishing(activity)) return null

        // Returns null when the tagged fragment is some other type, such as a dialog.
        return findStickerFragment(activity) as? GiftPopupFragment
    }

    fun dismiss(activity: FragmentActivity?) {
        if (SupportUtils.isActivityFinishing(activity)) return

        // Closes a CloseableFragment through its own close path and falls back to
        // dismissAllowingStateLoss for dialogs; other fragment types are left in place.
        findStickerFragment(activity)?.apply {
            if (this is CloseableFragment) {
                close()
            } else if (this is DialogFragment) {
                this.dismissAllowingStateLoss()
            }
        }
    }

    fun isShowing(activity: FragmentActivity?): Boolean {
        if (SupportUtils.isActivityFinishing(activity)) return false

        // Counts any fragment with the tag, whatever its type.
        return findStickerFragment(activity) != null
    }

    /** The popup showing over the screen is laid out again for the new configuration. */
    fun onConfigurationChanged(activity: FragmentActivity?) {
        if (SupportUtils.isActivityFinishing(activity)) return
        findStickerFragment(activity)?.view?.requestLayout()
    }

    @JvmStatic
    fun show(
        activity: FragmentActivity,
        mode: String,
        hasLatestStickers: Boolean = false,
        sticker: Sticker? = null,
        isLive: Boolean = false,
    ): StickerEventListener {
        // isLive reaches only the dialog; the fragment path ignores it.
        return if (hasLatestStickers) {
            StickerGiftDialog.show(activity, mode, sticker, isLive)
        } else {
            GiftPopupFragment.show(activity, mode, sticker)
        }
    }

    interface StickerSelectListener {

        fun onSelected(stickerCombo: StickerCombo)
    }

    interface DismissListener {

        fun onDismiss()
    }
}
