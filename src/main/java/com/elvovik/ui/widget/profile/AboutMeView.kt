/*
 * Profile section with a title, a subtitle and a description that can collapse to three lines
 * behind an expand/collapse toggle. Title and subtitle come from XML attributes. setDesc chooses
 * between the has-bio and no-bio groups and sets the text. A global layout listener on the
 * description is added in init and removed on detach; after each layout pass it decides whether
 * the toggle shows and wires its click to flip the expanded state.
 */
package com.elvovik.ui.widget.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.shared.AboutMeViewBinding

class AboutMeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        const val HIDDEN_VISIBILITY = 8
    }

    /**
     * Inflated attached to this layout, so no addView is needed.
     */
    private val binding = AboutMeViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val arrowDown: Drawable? = ContextCompat.getDrawable(context, co.elvovik.R.drawable.ic_arrow_down)
    private val arrowUp: Drawable? = ContextCompat.getDrawable(context, co.elvovik.R.drawable.ic_arrow_up)
    /**
     * Kept across layout passes; starts collapsed, matching the three-line limit the toggle
     * restores.
     */
    private var expanded = false

    /**
     * Lazy, so init and onDetachedFromWindow use the same instance; removal depends on that
     * identity.
     */
    private val textExpandListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            // layout is null until the text has been measured, so nothing happens before then.
            binding.tvDesc.layout?.let { layout ->
                val lineCount = layout.lineCount
                if (lineCount > 0) {
                    // Checks only the last line, where END ellipsizing cuts the text.
                    val isEllipsized = layout.getEllipsisCount(lineCount - 1) > 0
                    // Once expanded, the text is no longer ellipsized, so this condition keeps the
                    // toggle visible for text longer than three lines and lets it collapse again.
                    val isLongMaxLines = lineCount > 3
                    binding.tvMore.visibility = if (isEllipsized || isLongMaxLines) View.VISIBLE else View.GONE
                    // Reassigned on every layout pass; each assignment replaces the previous click
                    // listener.
                    binding.tvMore.setOnClickListener {
                        expanded = !expanded
                        if (expanded) {
                            binding.tvMore.text = context.getString(co.elvovik.R.string.collapse)
                            binding.tvMore.setCompoundDrawablesWithIntrinsicBounds(arrowUp, null, null, null)
                            // Unlimited lines and no ellipsis show the whole description.
                            binding.tvDesc.maxLines = Integer.MAX_VALUE
                            binding.tvDesc.ellipsize = null
                        } else {
                            binding.tvMore.text = context.getString(co.elvovik.R.string.expand)
                            binding.tvMore.setCompoundDrawablesWithIntrinsicBounds(arrowDown, null, null, null)
                            binding.tvDesc.maxLines = 3
                            binding.tvDesc.ellipsize = TextUtils.TruncateAt.END
                        }
                    }
                }
            }
        }
    }

    init {
        context.obtainStyledAttributes(attrs, co.elvovik.R.styleable.AboutMeView).apply {
            binding.tvTitle.text = getString(co.elvovik.R.styleable.AboutMeView_title)
            binding.tvSubtitle.text = getString(co.elvovik.R.styleable.AboutMeView_subtitle)
        }
        binding.tvDesc.viewTreeObserver.addOnGlobalLayoutListener(textExpandListener)
    }

    override fun onDetachedFromWindow() {
        binding.tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(textExpandListener)
        super.onDetachedFromWindow()
    }

    fun setDesc(desc: String?) {
        binding.tvTitle.visibility = View.VISIBLE
        // Null, empty or whitespace-only descriptions show the no-bio group instead.
        if (desc.isNullOrBlank()) {
            binding.groupBioExist.visibility = View.GONE
            binding.groupBioNotExist.visibility = View.VISIBLE
        } else {
            binding.groupBioExist.visibility = View.VISIBLE
            binding.groupBioNotExist.visibility = View.GONE
        }
        binding.tvDesc.text = desc
    }
}
