/*
 * Posts and deletes text replies on a cast through the media API and reports each result to a
 * CastReplyCallback. Each request runs on the io scheduler and delivers its result on the ui
 * scheduler. A shared pending flag lets only one post or delete run at a time. On success the
 * cast's local comment count is adjusted, and the updated castItem is broadcast on the event bus
 * together with the cast model set through setCastModel. Every subscription goes into one
 * CompositeDisposable that unsubscribe disposes.
 */
package cast.reply

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.ServerConfig2
import app.events.Event
import app.events.EventBus
import app.util.unwrapResponse
import co.elvovik.R
import co.elvovik.StreamType
import co.elvovik.cast.CastReplyView
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.http.ReqCastTextComment
import co.elvovik.domain.models.CastItem
import co.elvovik.model.TextReplyItem
import co.elvovik.model.UpdateCastEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import api.SpoonApi
import rx.RxSchedulers

class CastReplyPresenterImpl(
  private val view: CastReplyCallback,
  private val rxEventBus: EventBus,
  private val spoonServerRepo: ServerConfig2,
  private val rxSchedulers: RxSchedulers,
  private val disposable: CompositeDisposable
) : CastReplyPresenter {

  /**
   * Shared by postReply and deleteReply, so a call made while either request runs returns
   * silently; doFinally clears it after success, error or disposal.
   */
  private var pending = false

  private var castModel: CastListType? = null

  /**
   * Read from spoonServerRepo.media on every access, not cached.
   */
  private val apiService: SpoonApi
    get() = spoonServerRepo.media

  override var editingReply: TextReplyItem? = null

  override var castItem: CastItem = CastItem()

  override fun postReply(message: String, parentId: Int) {
    if (pending) return
    pending = true

    // A parentId of -1 sends the message without a parent id; any other value attaches the reply
    // to that parent.
    val body: ReqCastTextComment = if (parentId == -1) {
      ReqCastTextComment(message)
    } else {
      ReqCastTextComment(message, parentId)
    }

    apiService.postCastTextComment(castItem.id, body)
      .unwrapResponse()
      .subscribeOn(rxSchedulers.io())
      .observeOn(rxSchedulers.ui())
      .doFinally { clearPostPending() }
      .subscribe(
        { item -> onPostSuccess(item) },
        { e -> onPostError(e) }
      )
      .addTo(disposable)
  }

  private fun clearPostPending() {
    pending = false
  }

  private fun onPostSuccess(item: TextReplyItem) {
    // The count is raised before postUpdateEvent so the broadcast already carries it, e.g. 4
    // becomes 5.
    castItem = castItem.copy(textCommentCount = castItem.textCommentCount + 1)

    view.onReplySaved(item)
    postUpdateEvent()
    trackCastComment()
  }

  private fun onPostError(e: Throwable) {
    // A failed post reaches the view as a saved reply of null.
    view.onReplySaved(null)
  }

  override fun deleteReply(itemToDelete: TextReplyItem?) {
    if (itemToDelete == null || pending) return
    pending = true

    apiService.deleteTextReply(itemToDelete.id)
      .unwrapResponse()
      .subscribeOn(rxSchedulers.io())
      .observeOn(rxSchedulers.ui())
      .doFinally { clearPending() }
      .subscribe(
        { item -> onDeleteSuccess(itemToDelete, item) },
        { }
      )
      .addTo(disposable)
  }

  private fun clearPending() {
    pending = false
  }

  /**
   * The message uses the reply that was requested for deletion; the item returned by the server is
   * not used.
   */
  private fun onDeleteSuccess(itemToDelete: TextReplyItem, item: TextReplyItem) {
    castItem = castItem.copy(textCommentCount = castItem.textCommentCount - 1)

    postUpdateEvent()
    view.showMessage(itemToDelete, R.string.result_deleted)
  }

  override fun cancelEdit() {
    editingReply = null
    // editingReply was just cleared, so the view always receives null here.
    view.onReplyCancelled(editingReply)
  }

  override fun showIn(castReplyView: CastReplyView?) {
    // A null view does nothing; otherwise init gets the current castItem before replies load.
    castReplyView?.run { init(StreamType.CAST, castItem); loadReply() }
  }

  override fun postUpdateEvent() {
    rxEventBus.post(Event(7, UpdateCastEvent(3, castModel, castItem)))
  }

  override fun setCastModel(castModel: CastListType?) {
    this.castModel = castModel
  }

  fun getCastModel(): CastListType? = castModel

  override fun unsubscribe() {
    // A disposed CompositeDisposable disposes anything added to it later at once, so requests made
    // after this never deliver results.
    disposable.dispose()
  }

  private fun trackCastComment() {
    // When author is null, Kotlin's nullable toString sends the string "null" as author_id.
    val properties = mapOf("recording_id" to castItem.id.toString(), "author_id" to castItem.author?.id.toString())
    AnalyticsManager.trackEvent("cast_comment", properties, AnalyticsProvider.AMPLITUDE)
  }
}
