package app.dialog

import androidx.fragment.app.Fragment
import app.util.SupportUtils

open class CloseableFragment : Fragment() {

    /**
     * This is true only between onResume and onPause, so close does nothing while the fragment is
     * paused or stopped.
     */
    private var resumed = false

    // Acts only while this fragment is resumed and its activity is usable
    fun close() {
        if (!SupportUtils.isActivityFinishing(activity) && resumed) {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    open fun closeOnBack() {
        close()
    }
}
