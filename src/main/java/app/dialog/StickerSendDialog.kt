/*
 * Asks how many units to send with a sticker and then either sends them, opens the store, or waits
 * for valid input. A missing sticker, or one whose count is -1, shows a free-entry field; any
 * other sticker uses its fixed count. The keyboard is forced open on creation and hidden again on
 * every dismissal. Sending reads the balance from StoreManager and reports the sticker and amount
 * through listener.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.databinding.DialogGiftBinding
import co.elvovik.R
import co.elvovik.store.model.CustomSticker
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.StoreManager

class StickerSendDialog(
    private val activity: Activity,
    private val sticker: CustomSticker?,
    private val purchaseType: EntryPoint,
    private val listener: (CustomSticker?, Int) -> Unit,
) : SafeDismissDialog(activity) {
    private val binding: DialogGiftBinding = DialogGiftBinding.inflate(layoutInflater, parentView, true)
    /**
     * Decides whether the amount is typed by the user or comes from the sticker.
     */
    private val isCustomAmount: Boolean = sticker == null || sticker.spoonCount == -1

    init {
        setupViews(activity)
    }

    private fun setupViews(activity: Activity) {
        setTitleStyle(R.color.red)
        setMessage(activity.getString(R.string.send_sticker))
        binding.confirmButton.setOnClickListener { sendSticker() }

        binding.countInput.requestFocus()

        // The field takes focus and the keyboard is forced open so the user can type at once.
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        sticker?.let {
            binding.stickerView.setBackgroundResource(it.ovalBgRes)
            binding.stickerView.setImageDrawable(it.thumbnailDrawable)
        }
        binding.countGroup.visibility = if (!isCustomAmount) View.GONE else View.VISIBLE
        // The hint shows the user's current usable balance.
        binding.countInput.hint =
            "${activity.getString(R.string.store_current_my_spoon)}: ${
                String.format(
                    activity.getString(R.string.common_string_ea),
                    StoreManager.getUsableSpoonCount()
                )
            }"
    }

    private fun sendSticker() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(binding.countInput.windowToken, 0)
        // A sticker with a count of 0 is sent straight away, without checking the balance.
        if (sticker != null && sticker.spoonCount == 0) {
            listener(sticker, 0)
            dismiss()
            return
        }

        val mySpoonCount = StoreManager.getUsableSpoonCount()
        // With an empty balance the store opens, whatever amount was chosen.
        if (mySpoonCount == 0) {
            openStore()
            return
        }

        val spoonCount = if (isCustomAmount) {
            binding.countInput.text.toString().let {
                // Blank or non-numeric input returns and leaves the dialog open for another try.
                if (it.isBlank()) return
                try {
                    it.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    return
                }
            }
        } else {
            sticker?.spoonCount ?: 0
        }

        // With a balance of 50, entering 80 opens the store, while 30 calls the listener with 30.
        if (spoonCount > mySpoonCount) {
            openStore()
        } else {
            // With no sticker the listener is called with null, and the dialog closes.
            listener(sticker, spoonCount)
            dismiss()
        }
    }

    private fun openStore() {
        // The dialog closes before the purchase flow starts, tagged with its source label and the
        // entry point.
        dismiss()
        StoreManager.startPurchase(activity, "Live Detail View", purchaseType)
    }

    override fun dismiss() {
        // The keyboard forced open in setupViews is hidden however the dialog closes.
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(binding.countInput.windowToken, 0)
        super.dismiss()
    }
}
