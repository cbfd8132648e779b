/*
 * Declares the reply presenter: it holds the cast being shown and the reply under edit, and offers
 * calls to bind a view, post, delete, cancel editing, broadcast cast updates and release
 * subscriptions.
 */
package cast.reply

import co.elvovik.cast.CastReplyView
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.model.TextReplyItem

interface CastReplyPresenter {
  var castItem: CastItem

  var editingReply: TextReplyItem?

  fun showIn(castReplyView: CastReplyView?)
  fun unsubscribe()
  fun postReply(message: String, parentId: Int)
  fun postUpdateEvent()
  fun deleteReply(item: TextReplyItem?)
  fun cancelEdit()
  fun setCastModel(castModel: CastListType?)
}
