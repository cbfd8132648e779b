/*
 * Declares the callbacks a screen implements so that add/edit live logic can drive it. They cover
 * finishing, reporting create or edit failures by integer code, showing tags, managers, the
 * keyword and a background bitmap, toasts, and a loading indicator.
 */
package co.elvovik.live.addedit

import android.graphics.Bitmap
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.model.Keyword

interface AddLiveScreen {

    fun finish()

    fun onBroadcastSettingsLoaded()

    fun init()

    fun initView()

    fun addTag(tagStr: String)

    fun updateLiveCallMode(isOn: Boolean)

    /**
     * Both parameters default to null, so callers may show it with no title or count.
     */
    fun showSpoonAim(title: String? = null, count: Int? = null)

    fun onCreateLiveFailed(code: Int)

    fun onEditLiveFailed(code: Int)

    fun setBackgroundImage(bitmap: Bitmap?)

    fun setManagers(authors: List<Author>)

    fun showToast(resId: Int)

    fun showSpoonAimSetting()

    fun showSubscriptionRequired()

    fun showManagerMismatch()

    fun onLiveSaved(liveItem: LiveItem)

    fun setKeyword(keyword: Keyword)

    fun showTags(tags: List<String>)

    fun showLoading(isShow: Boolean)
}
