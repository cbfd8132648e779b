package links

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import androidx.annotation.ColorInt

/**
 * This text with each web address in it drawn in [color] and reporting a tap to [onUrlClick] with
 * the address. The text view needs a LinkMovementMethod for the taps to arrive.
 */
fun String.linkify(@ColorInt color: Int, onUrlClick: (String) -> Unit): Spannable {
    val spannable = SpannableString(this)
    val matcher = Patterns.WEB_URL.matcher(this)
    while (matcher.find()) {
        val url = matcher.group()
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onUrlClick(url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                }
            },
            matcher.start(),
            matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return spannable
}
