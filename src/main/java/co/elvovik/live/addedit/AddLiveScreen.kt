package co.elvovik.live.addedit

import android.graphics.Bitmap
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.model.Keyword

interface AddLiveScreen {

    fun finish()

    fun refreshUi()

    fun init()

    fun initView()

    fun setErrorMessage(text: String)

    fun setDonationMode(isOn: Boolean)

    /**
     * Both arguments default to null, so it can be called with no values at all.
     */
    fun onShowSpoonAimDialog(title: String? = null, count: Int? = null)

    fun showErrorCode(code: Int)

    fun setCoverImage(bitmap: Bitmap)

    fun showAuthors(authors: List<Author>)

    fun showToast(resId: Int)

    fun showStoryPreview()

    fun setSaveEnabled(enabled: Boolean)

    fun setLiveMode(resId: Int)

    fun showLiveInfo(liveItem: LiveItem)

    fun showKeyword(keyword: Keyword)

    fun showHashtags(hashTags: List<String>)

    fun showLoadingDialog()

    fun hideLoadingDialog()
}
