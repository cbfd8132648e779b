package app.util

import android.view.View
import androidx.core.view.f2_2

class SetVisibilityOnEndA(private val visibility: Int) : f2_2 {
    /**
     * Only b changes the view; a and c do nothing.
     */
    override fun b(view: View) { view.visibility = visibility }
    override fun a(view: View) {}
    override fun c(view: View) {}
}
