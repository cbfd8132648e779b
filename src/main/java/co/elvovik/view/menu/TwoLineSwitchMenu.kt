/*
 * Follows SwitchMenu's pattern with a second description line and no listener method:
 * two_line_switch_menu is inflated into this view, and title, description and checked state come
 * from XML.
 */
package co.elvovik.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import co.elvovik.R

class TwoLineSwitchMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val switch: SwitchCompat

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.two_line_switch_menu, this, false)
        addView(view)

        // bind view components
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        switch = view.findViewById(R.id.switch_on_off)

        // get attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoLineSwitchMenu)
        // Indexes follow R.styleable.TwoLineSwitchMenu: 2 is the title, 0 the description, 1 the
        // checked flag, which defaults to false.
        tvTitle.text = typedArray.getString(2)
        tvDesc.text = typedArray.getString(0)
        switch.isChecked = typedArray.getBoolean(1, false)

        // Must come after every read, since the TypedArray is handed back for reuse and can't be
        // read again.
        typedArray.recycle()
    }

    val isSwitchOn: Boolean
        get() = switch.isChecked

    fun getSwitch() = switch
    fun setChecked(checked: Boolean) { switch.isChecked = checked }
}
