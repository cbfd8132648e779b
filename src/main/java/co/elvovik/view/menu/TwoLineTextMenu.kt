/*
 * Inflates two_line_text_menu into this view and fills its title and description from XML
 * attributes; both text views are kept in fields, though nothing here changes them after
 * construction.
 */
package co.elvovik.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.elvovik.R

class TwoLineTextMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val tvTitle: TextView
    private val tvDesc: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.two_line_text_menu, this, false)
        addView(view)

        // bind components
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_desc)

        // get attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextMenu)
        // Index 1 of R.styleable.TwoLineTextMenu is the title and 0 the description; an absent
        // attribute leaves that text null.
        tvTitle.text = typedArray.getString(1)
        tvDesc.text = typedArray.getString(0)

        typedArray.recycle()
    }
}
