/*
 * Shows plain string tags in a horizontally scrolling row and reports a tap as the tag with a
 * leading "#". initialize clears the row and records which item layout createTagView should
 * inflate. It then adds the single container and one view per tag, with margins that depend on the
 * tag's position.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dpToPx
import co.elvovik.R
import parse.NumberParser

open class SpoonTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    var onSelectedTag: ((tag: String) -> Unit)? = null
    private val container by lazy { LinearLayout(context) }
    /**
     * Set by initialize from uniformSize: true inflates item_tag_view_legacy, false inflates
     * item_tag_view.
     */
    private var legacyLayout: Boolean = true

    /**
     * Margins in dp (start, end): for three tags they are [16,8], [0,8], [0,16]. A single tag
     * matches index 0 first, so it gets 16 and 8 rather than a 16 end margin. Each view gets its
     * own LayoutParams.
     */
    private fun addTagViews(tags: List<String>, container: LinearLayout) {
        tags.forEachIndexed { index, tag ->
            val (startMargin, endMargin) = when (index) {
                0 -> 16.dpToPx() to 8.dpToPx()
                tags.lastIndex -> 0.dpToPx() to 16.dpToPx()
                else -> 0.dpToPx() to 8.dpToPx()
            }

            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.marginStart = startMargin
            layoutParams.marginEnd = endMargin

            createTagView(tag).apply {
                setOnClickListener {
                    // A tag "sale" is reported as "#sale".
                    this@SpoonTagView.onSelectedTag?.invoke("#$tag")
                }
            }.also {
                container.addView(it, layoutParams)
            }
        }
    }

    open fun createTagView(tag: String): View {
        val layoutRes = if (legacyLayout) R.layout.item_tag_view_legacy else R.layout.item_tag_view
        return (
            LayoutInflater.from(context).inflate(layoutRes, null) as TextView
            ).apply {
            text = NumberParser.parse(tag)
        }
    }

    fun initialize(tags: List<String>?, uniformSize: Boolean = true) {
        clearTags()
        // Set before the empty check and before any view is created, so createTagView uses the
        // value from this call.
        legacyLayout = uniformSize

        if (tags.isNullOrEmpty()) return

        container.apply {
            orientation = LinearLayout.HORIZONTAL
        }.also {
            addView(it, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ))
        }

        addTagViews(tags, container)
    }

    fun clearTags() {
        container.removeAllViews()
        removeAllViews()
    }
}
