/*
 * Callbacks the presenter drives: toast, progress visibility and successful save.
 */
package co.elvovik.aboutme

import androidx.annotation.StringRes

interface AboutMeView {

    fun showToast(@StringRes stringRes: Int, vararg args: String)

    fun showProgress(visible: Boolean)

    fun onBioUpdated(desc: String)

}
