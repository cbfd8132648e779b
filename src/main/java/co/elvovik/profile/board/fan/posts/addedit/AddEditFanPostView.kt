/*
 * Callbacks a presenter uses to drive the fan post screen: button state, text, profile header,
 * toasts, dialogs and returning a result; the Activity's own finish satisfies finish.
 */
package co.elvovik.profile.board.fan.posts.addedit

import co.elvovik.core.model.feed.Post

interface AddEditFanPostView {
    fun setSubmitEnabled(enabled: Boolean)
    fun setPostText(postMax500: String)
    fun returnResult(post: Post)
    fun finish()
    fun showToast(msgResId: Int, vararg args: String)
    fun setProfile(nickname: String, profileUrl: String)
    fun showFollowMessagePopup(profileOwnerId: Int)
    fun showCancelConfirmDialog()
}
