/*
 * Lays out a horizontally scrolling row of Hashtag chips and reports the tapped chip's Hashtag
 * through onSelectedTag. setTags empties the view and puts one lazily created horizontal
 * LinearLayout inside the scroll view. It fills that layout with views from createTagView, using
 * either equal small spacing or the tag padding resources. The same container is reused on every
 * call, so clearTags has to detach it first.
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
import co.elvovik.R
import co.elvovik.core.model.tag.Hashtag
import parse.NumberParser

class SpoonHashtagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Called with the tapped tag's Hashtag; taps do nothing while this is null.
     */
    var onSelectedTag: ((hashtag: Hashtag) -> Unit)? = null
    private val container by lazy { LinearLayout(context) }

    /**
     * Every chip gets base_margin_small as its left and right padding and as its end margin, with
     * no vertical padding. One LayoutParams object is passed for all chips.
     */
    private fun addUniformTagViews(tags: List<Hashtag>, container: LinearLayout) {
        val margin = resources.getDimensionPixelSize(R.dimen.base_margin_small)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        tags.forEach { tag ->
            createTagView(tag).apply {
                setPadding(margin, 0, margin, 0)
                setOnClickListener {
                    this@SpoonHashtagView.onSelectedTag?.invoke(tag)
                }
            }.also {
                layoutParams.marginEnd = margin
                container.addView(it, layoutParams)
            }
        }
    }

    /**
     * Inflated with a null parent, so the item layout's own root layout params are dropped and the
     * params the caller passes to addView apply.
     */
    open fun createTagView(tag: Hashtag): View {
        return (
            LayoutInflater.from(context).inflate(R.layout.item_tag_view, null) as TextView
            ).apply {
            text = NumberParser.parse(tag.name)
        }
    }

    open fun addTagViews(tags: List<Hashtag>, container: LinearLayout) {
        val horizMargin = resources.getDimensionPixelSize(R.dimen.tag_view_horiz_padding)
        val verticalMargin = resources.getDimensionPixelSize(R.dimen.tag_view_vertical_padding)

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.marginEnd = horizMargin

        tags.forEach { tag ->
            createTagView(tag).apply {
                setPadding(horizMargin, verticalMargin, horizMargin, verticalMargin)
                setOnClickListener {
                    this@SpoonHashtagView.onSelectedTag?.invoke(tag)
                }
                container.addView(this, layoutParams)
            }
        }
    }

    /**
     * Clearing first detaches the container. HorizontalScrollView holds only one child, and a view
     * that already has a parent cannot be added again. Null or empty tags leave the view empty.
     */
    fun setTags(tags: List<Hashtag>?, uniformSize: Boolean) {
        clearTags()
        if (tags.isNullOrEmpty()) return

        container.apply {
            orientation = LinearLayout.HORIZONTAL
        }.also {
            addView(it, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ))
        }

        if (uniformSize) {
            addUniformTagViews(tags, container)
        } else {
            addTagViews(tags, container)
        }
    }

    fun clearTags() {
        container.removeAllViews()
        removeAllViews()
    }
}
