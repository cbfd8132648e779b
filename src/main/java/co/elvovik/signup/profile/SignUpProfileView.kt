/*
 * Declares the profile screen callbacks. Most take a Region naming where a value, date, check
 * state or error goes. The interface also inherits Lifecycle.
 */
package co.elvovik.signup.profile

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.local.Region
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.domain.models.UserItem
import core.coroutine.Lifecycle

interface SignUpProfileView : Lifecycle {
    fun showUserItem(view: Region, item: UserItem)
    fun showNickname(value: String)
    fun showItemRange(view: Region, year: Int, month: Int, day: Int)
    fun showProfileImage(view: FragmentActivity?, bitmap: Bitmap?)
    /**
     * The agreement may be null, as may the bitmap and the activity.
     */
    fun showAgreementImage(activity: FragmentActivity?, bitmap: Bitmap?, serviceAgreements: ServiceAgreement?)
    fun setItemChecked(view: Region, value: Boolean)
    fun showItemError(view: Region)
}
