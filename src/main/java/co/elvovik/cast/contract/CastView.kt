/*
 * Lists the callbacks the cast screen implements for its presenter, and CastPresenterImpl's
 * adapter routes the presenter's calls to them. On reload it calls updateSubmitState, after
 * invalidating the options menu when the screen is an Activity. Status ints use the codes listed
 * above.
 */
package co.elvovik.cast.contract

import android.graphics.Bitmap
import co.elvovik.cast.model.CastKeyword
import co.elvovik.domain.models.CastItem

/**
 * The record-and-upload cast screen (AddCastActivity) as its presenter drives it.
 * Voice statuses: 0 ready, 1 recording, 2 recorded, 4 paused, 5 playing.
 */
interface CastView {
    fun init()
    fun initView()
    fun hideLoading()
    fun showFailure()
    fun onLoadingStarted()
    fun updateStatus(status: Int)
    fun showTags(tags: List<String>)
    fun updateRecordTime(value: Long)
    fun onRecordingPaused()
    fun onRecordingFinished(duration: Long)
    fun onKeywordSelected(keyword: CastKeyword)
    fun showMessage(resId: Int)
    fun showMinimumTimeError(duration: Long)
    fun onPlayProgress(progress: Int, duration: Int)
    fun updateSubmitState()
    fun showBackgroundImage(bm: Bitmap)
    fun showErrorCode(errorCode: Int)
    fun onPlaceholder()
    fun onCastCreated(item: CastItem)
    fun onCastError(status: Int)
}
