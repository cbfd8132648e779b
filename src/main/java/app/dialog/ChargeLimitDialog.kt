/*
 * Shows a store charge-limit notice. The monthly maximum and the amount still available are
 * formatted into string resources. The customer-center text is rendered from HTML and uses
 * LinkMovementMethod so its links respond to taps.
 */
package app.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import app.databinding.ChargeLimitBinding
import app.util.SupportUtils

class ChargeLimitDialog(
    context: Context,
    overCharge: Int,
    maxAmount: Int
) : SafeDismissDialog(context) {
    private val binding3 = ChargeLimitBinding.inflate(layoutInflater, contentContainer, true)

    init {
        binding3.btnConfirm.setOnClickListener {
            dismiss()
        }
        binding3.tvMonthlyLimit.text = context.getString(co.elvovik.R.string.store_monthly_limit).format(maxAmount)
        binding3.tvAvailablePrice.text = context.getString(co.elvovik.R.string.store_available_price).format(overCharge)
        binding3.tvCustomerCenter.text = HtmlCompat.fromHtml(SupportUtils.getString(co.elvovik.R.string.common_customer_center), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding3.tvCustomerCenter.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnConfirmListener(listener: (Any) -> Unit) {
        val btnConfirm = binding3.btnConfirm
        // This replaces the default dismissing handler, so the dialog closes only if the listener
        // closes it.
        btnConfirm.setOnClickListener(listener)
    }
}
