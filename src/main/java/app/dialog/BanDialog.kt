/*
 * Shows why and how long a user is banned, using the fields of BanData, inside a dialog with a
 * transparent background. Every text is set once in init, where the detail string is also split
 * into body text, a visible link and a stored query. setOnLinkClickListener later passes that
 * stored query to the caller when the link is tapped.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.DialogBlockUserInfoBinding
import co.elvovik.data.sources.remote.api.models.BanData
import clicks.setOnSingleClickListener

class BanDialog(
    context: Context,
    banUser: BanData
) : BaseDialog(context) {

    private val binding4 = DialogBlockUserInfoBinding.inflate(layoutInflater, contentContainer, true)
    private var linkQuery: String? = null

    init {
        contentContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding4.btnOk.setOnClickListener {
            dismiss()
        }

        binding4.tvBlockReason.text = banUser.banInfo.content
        binding4.tvBlockReasonDetail.text = banUser.banInfo.run {
            "${main}(${sub})"
        }
        // Period type 1 shows the permanent text and 2 shows the temporary text. Any other value
        // uses the date message from BanData.
        binding4.tvBlockPeriod.text = when (banUser.banPeriodType) {
            1 -> context.getString(co.elvovik.R.string.login_block_period_permanent)
            2 -> context.getString(co.elvovik.R.string.login_block_period_temporary)
            else -> banUser.getDateMessage()
        }
        binding4.tvBlockInfo.text = banUser.banInfo.detail.let { detail ->
            val detailSplited = detail.split("https")
            if (detailSplited.size > 1) {
                val linkText = detailSplited[1].split("q=")
                if (linkText.isNotEmpty()) {
                    binding4.tvBlockInfoLink.apply {
                        isVisible = true
                        val linkSubText = linkText.first()
                        text = "https$linkSubText"
                        paintFlags = Paint.UNDERLINE_TEXT_FLAG
                        if (linkText.size > 1) { linkQuery = linkText[1] }
                    }
                }
            } else {
                binding4.tvBlockInfoLink.isVisible = false
            }
            detailSplited[0]
        }
    }

    fun setOnLinkClickListener(onAction: (String?) -> Unit) {
        val link = binding4.tvBlockInfoLink
        link.setOnSingleClickListener {
            onAction(linkQuery)
        }
    }

}
