/*
 * The calls a presenter makes on the add/edit cast screen: loading and progress indicators, form
 * values such as image, tags, category and story id, submit state, messages, and navigation to a
 * cast's detail. Every method returns Unit, so the view only renders what it is told.
 */
package co.elvovik.cast.addedit

import android.graphics.Bitmap
import co.elvovik.cast.model.CastKeyword
import co.elvovik.domain.models.CastItem

interface CastAddView {
    fun initView()
    fun showCast(castItem: CastItem)

    /**
     * init
     */
    fun init()

    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    fun setImage(bitmap: Bitmap)
    fun setRange(min: Int, max: Int)

    fun setCount(count: Int)
    fun setCastId(castId: Long)
    fun showCastDetail(castId: Long)
    fun showToast(messageId: Int)
    fun hideKeyboard()
    fun setProgress(progress: Int)
    fun setSubmitEnabled(enabled: Boolean)
    fun setTags(tags: List<String>)
    fun setTextLimit(count: Int)
    fun showError(error: String)
    fun reload()
    fun setStoryId(storyId: Long)
    fun showCategoryDialog(castCategoryResponse: CastKeyword)
    fun hideProgress()
    fun setSelectedCategory(selected: Int)
    fun showDatePicker()
}
