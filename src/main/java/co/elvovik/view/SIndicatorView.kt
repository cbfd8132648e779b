/*
 * Shows up to ten indicator images from an inflated binding, with one marked selected.
 * showIndicators makes the first n visible and remembers them, and selectIndicator then flags one
 * of those by index.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.ViewIndicatorBinding

class SIndicatorView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewIndicatorBinding =
        ViewIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Position follows this list, not the binding names: ivIndicator2 is the tenth entry.
     */
    private val indicators by lazy {
        with(binding) {
            listOf(
                ivIndicator1,
                ivIndicator3,
                ivIndicator4,
                ivIndicator5,
                ivIndicator6,
                ivIndicator7,
                ivIndicator8,
                ivIndicator9,
                ivIndicator10,
                ivIndicator2
            )
        }
    }
    private val indicatorViews: MutableList<View> = mutableListOf()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setIndicators(numIndicators: Int, selectedIndex: Int) {
        showIndicators(numIndicators)
        // Showing must come first, as selection only walks the views kept by showIndicators. For
        // (3, 1), ivIndicator1, ivIndicator3 and ivIndicator4 show and ivIndicator3 is selected.
        selectIndicator(selectedIndex)
    }

    fun selectIndicator(index: Int) {
        // An index outside the shown range leaves every indicator unselected.
        indicatorViews.forEachIndexed { i, view -> view.isSelected = i == index }
    }

    fun showIndicators(numIndicators: Int) {
        // Clearing first drops views from an earlier call; counts above ten show all, zero or less
        // hides all.
        indicatorViews.clear()
        indicators.forEachIndexed { index, v ->
            if (index < numIndicators) {
                indicatorViews.add(v)
                v.visibility = View.VISIBLE
            } else {
                v.visibility = View.GONE
            }
        }
    }
}
