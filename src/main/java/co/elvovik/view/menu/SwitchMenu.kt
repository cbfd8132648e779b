/*
 * Wraps the switch_menu layout as one view: a title and a switch take their starting values from
 * XML attributes, and callers read, set or observe the switch through this view.
 */
package co.elvovik.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import co.elvovik.R

class SwitchMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val switch: SwitchCompat

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching and then added, so the layout becomes this ConstraintLayout's
        // only child.
        val view = inflater.inflate(R.layout.switch_menu, this, false)
        addView(view)

        // bind view components
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        switch = view.findViewById(R.id.switch_on_off)

        // get attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchMenu)
        // Indexes are positions in the R.styleable.SwitchMenu array; a missing title gives null
        // text and a missing checked value gives false.
        tvTitle.text = typedArray.getString(1)
        switch.isChecked = typedArray.getBoolean(0, false)

        typedArray.recycle()
    }

    val isSwitchOn: Boolean
        get() = switch.isChecked

    fun getSwitch() = switch
    fun setChecked(checked: Boolean) { switch.isChecked = checked }
    /**
     * Replaces any listener already set on the switch.
     */
    fun setOnCheckedChangeListener(listener: (compoundButton: CompoundButton, isChecked: Boolean) -> Unit) {
        switch.setOnCheckedChangeListener {button, isChecked ->
            listener.invoke(button, isChecked)
        }
    }
}
