/*
 * Callbacks through which reply saves, edit cancellations and result messages reach the screen.
 */
package cast.reply

import co.elvovik.model.TextReplyItem

interface CastReplyCallback {
  fun onReplySaved(item: TextReplyItem?)
  fun onReplyCancelled(item: TextReplyItem?)
  fun showMessage(item: TextReplyItem, msgId: Int)
}
